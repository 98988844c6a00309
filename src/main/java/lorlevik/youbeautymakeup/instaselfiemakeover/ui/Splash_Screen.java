/*
 * Shows a full-screen, centre-cropped splash image and, after 3300 ms, starts
 * You_Cam_StartActivity through a Handler on the main thread. The splash activity itself does not
 * call finish, so it stays below the new screen.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import unnamed.FragmentHostActivity;

public class Splash_Screen extends FragmentHostActivity {

    ImageView splashImage;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        splashImage = new ImageView(this);
        splashImage.setImageResource(R.drawable.splash);
        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        setContentView(splashImage);

        /* New Handler to start the main activity after a delay. */

        new Handler().postDelayed(new LaunchMainRunnable(), 3300);
    }

    class LaunchMainRunnable implements Runnable {
        @Override
        public void run() {
            Intent intent = new Intent(Splash_Screen.this, You_Cam_StartActivity.class);
            startActivity(intent);
        }
    }
}
