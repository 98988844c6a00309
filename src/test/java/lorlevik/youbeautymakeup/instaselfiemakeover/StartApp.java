/*
 * Renders the start screen off-device. It serves stubs/server/apps.tsv on the port named by
 * server_url, then runs the splash activity until it launches the start activity. It pumps the
 * looper until the start fragment's grid has items, then draws the window's decor view into a PNG.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lorlevik.youbeautymakeup.instaselfiemakeover.ui.Splash_Screen;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartActivity;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartFrag;
import stubserver.MoreAppsServer;

/**
 * The README's start command: brings up the more-apps server stand-in, launches the app at its
 * launcher activity under Robolectric, lets the splash delay pass and writes a picture of the start
 * screen to target/start-screen.png. Not a test of its own (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Uri server = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // The port is taken from the app's own server_url, so the app's requests reach this server
        // without any change to the app.
        MoreAppsServer stub = MoreAppsServer.start(server.getPort(), Paths.get("stubs/server/apps.tsv"));
        try {
            Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
            // 3300 ms of looper time is past the splash delay, which PlumbingTest bounds between
            // 3200 and 3300 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(You_Cam_StartActivity.class.getName(), next.getComponent().getClassName());

            You_Cam_StartActivity start = Robolectric.buildActivity(You_Cam_StartActivity.class, next).setup().get();
            // Polls for up to 10 s of real time, advancing the looper 100 ms per round, until the
            // static grid has an adapter with items; after the deadline it carries on even if none
            // arrived.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                RecyclerView grid = You_Cam_StartFrag.recyclerView;
                if (grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0) break;
                Thread.sleep(50);
            }
            // Ten more rounds of sleeping and idling let any further posted work finish before the
            // capture.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            View screen = start.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, set by the 360 by 760 dp
            // qualifiers.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File out = new File("target/start-screen.png");
            try (OutputStream os = new FileOutputStream(out)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Start screen written to " + out.getAbsolutePath());
        } finally {
            // The server is stopped even when an assertion fails, which frees its port.
            stub.stop();
        }
    }
}
