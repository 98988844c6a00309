/*
 * Builds You_Cam_StartActivity under Robolectric with storage and camera permissions granted and
 * checks the start screen's ads. The first test expects a filled native ad and My work held back
 * until the main looper runs past the interstitial. The second destroys the fragment's
 * InterstitialAd by reflection and expects My work to open at once. After each test the looper is
 * idled so delayed work finishes.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_CreationFragment;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartActivity;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartFrag;

/** Ads on the start screen: the native ad and the interstitial in front of "my work". */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void grantPermissions() {
        // Granted on the application before each test builds its activity, so checks for these
        // three permissions succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Lets the buttons' click debouncer re-arm, so later tests can click. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pending transactions run first because a commit only queues them; My work is found by its
     * class name used as the tag.
     */
    private static boolean myWorkShown(You_Cam_StartActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.executePendingTransactions();
        return fm.findFragmentByTag(You_Cam_CreationFragment.class.getName()) != null;
    }

    @Test
    public void nativeAdFillsStartScreenAndInterstitialComesBeforeMyWork() {
        // setup() idles the main looper, which delivers both ads.
        You_Cam_StartActivity activity = Robolectric.buildActivity(You_Cam_StartActivity.class).setup().get();

        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        // Exactly one child, the inflated native ad view.
        assertEquals(1, container.getChildCount());
        TextView title = container.findViewById(R.id.native_ad_title);
        Button action = container.findViewById(R.id.native_ad_call_to_action);
        assertFalse(title.getText().toString().isEmpty());
        assertFalse(action.getText().toString().isEmpty());

        activity.findViewById(R.id.btnMyDocs).performClick();
        // The ad is on screen: My work waits for its dismissal.
        assertFalse(myWorkShown(activity));
        // The test expects idling to end the shown interstitial and only then add My work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(myWorkShown(activity));
    }

    @Test
    public void myWorkOpensAtOnceWithoutLoadedInterstitial() throws Exception {
        You_Cam_StartActivity activity = Robolectric.buildActivity(You_Cam_StartActivity.class).setup().get();
        // No ad to show: the screen's interstitial is dropped, as when a request brings nothing back.
        Fragment start = activity.getSupportFragmentManager().findFragmentByTag(You_Cam_StartFrag.class.getName());
        // Reads the private field by its name; renaming it makes getDeclaredField throw and fails
        // the test.
        Field field = You_Cam_StartFrag.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        ((InterstitialAd) field.get(start)).destroy();

        activity.findViewById(R.id.btnMyDocs).performClick();
        assertTrue(myWorkShown(activity));
    }
}
