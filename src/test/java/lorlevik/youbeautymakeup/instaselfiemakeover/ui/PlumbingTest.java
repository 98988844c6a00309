/*
 * Checks the shared pieces every screen rests on: the splash delay and the start screen it opens,
 * and the application's start-up set-up of the image loader and default font. It also covers the
 * sub-activity's fragment hosting and up button, and fragment replacement after state is saved.
 * The last checks are ButterKnife unbinding and its missing-view error, and the two click guards:
 * the bound buttons' debounce and ClickManager's lock, and SingleClickListener's one-second
 * window.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import lorlevik.youbeautymakeup.instaselfiemakeover.R;
import lorlevik.youbeautymakeup.instaselfiemakeover.You_Cam_MakeupPlusApp;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import unnamed.ClickManager;
import unnamed.SingleClickListener;

/** Start-up, activity hosting and menus, and the view-binding and click rules every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The bound buttons' debounce stays shut when an earlier test ended with its re-enable queued. */
    @Before
    public void openDebounce() throws ReflectiveOperationException {
        // The field is private, hence reflection; left shut, the first click in a test here could
        // be ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void splashOpensTheStartScreenAfterItsDelay() throws Exception {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // The manifest's FLAG_NO_HISTORY keeps the splash off the back stack once it has started
        // the next screen.
        assertTrue((splash.getPackageManager().getActivityInfo(splash.getComponentName(), 0).flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        // Nothing has started at 3200 ms and the start screen has started by 3300 ms, which pins
        // the splash delay to that 100 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(You_Cam_StartActivity.class.getName(), next.getComponent().getClassName());

        You_Cam_StartActivity start = Robolectric.buildActivity(You_Cam_StartActivity.class, next).setup().get();
        // The start activity puts its start fragment in content_main and titles the action bar
        // with the app name.
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof You_Cam_StartFrag);
        assertEquals(app.getString(R.string.app_name), start.getSupportActionBar().getTitle());
    }

    @Test
    public void startUpConfiguresFontAndLoadersAndLowMemoryDropsCaches() throws Exception {
        // The test application is the app's own class, so its start-up has already initialised the
        // image loader and set a default font that must load as an asset.
        assertTrue(app instanceof You_Cam_MakeupPlusApp);
        ImageLoader loader = ImageLoader.getInstance();
        assertTrue(loader.isInited());
        String font = CalligraphyConfig.get().getFontPath();
        assertEquals("font/HelveticaNeueLTStd-Lt.otf", font);
        assertNotNull(Typeface.createFromAsset(app.getAssets(), font));

        // onLowMemory must empty the loader's memory cache, shown by the cached bitmap's key being
        // gone.
        loader.getMemoryCache().put("k", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        app.onLowMemory();
        assertTrue(loader.getMemoryCache().keys().isEmpty());
    }

    @Test
    public void subActivityHostsTheNamedFragmentAndUpActsAsBack() {
        Bundle extras = You_Cam_SaveFragment.newArguments("/sdcard/new.jpg", "/sdcard/old.jpg");
        // The action names the fragment class to host, and the extras from newArguments become its
        // arguments under url and url_old.
        Intent intent = new Intent(app, You_Cam_SubActivity.class).setAction(You_Cam_SaveFragment.class.getName()).putExtras(extras);
        You_Cam_SubActivity activity = Robolectric.buildActivity(You_Cam_SubActivity.class, intent).setup().get();

        Fragment hosted = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(hosted instanceof You_Cam_SaveFragment);
        // The hosted fragment is tagged with its class name, the tag other lookups use.
        assertEquals(You_Cam_SaveFragment.class.getName(), hosted.getTag());
        assertEquals("/sdcard/new.jpg", hosted.getArguments().getString("url"));
        assertEquals("/sdcard/old.jpg", hosted.getArguments().getString("url_old"));
        // The bound toolbar field is the very view from the layout.
        assertSame(activity.findViewById(R.id.toolbar), activity.toolbar);

        // clickMenuItem returns true when the item is handled; home finishes the activity as back
        // would.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTaggedFragmentIsReplacedAfterTheStateIsSaved() {
        ActivityController<You_Cam_StartActivity> controller = Robolectric.buildActivity(You_Cam_StartActivity.class).setup();
        You_Cam_StartActivity activity = controller.get();
        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // Replacing after onSaveInstanceState is where a plain support commit throws
        // IllegalStateException; both replace helpers have to get past that with null extras.
        controller.pause().saveInstanceState(new Bundle()).stop();
        activity.replaceFragmentSlide(You_Cam_StartFrag.class.getName(), null, null);
        activity.replaceFragmentZoom(You_Cam_StartFrag.class.getName(), null, null);
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(shown instanceof You_Cam_StartFrag);
        // A fresh instance of the same class replaced the first fragment.
        assertNotSame(first, shown);
    }

    @Test
    public void bindingsClearOnceAndAMissingRequiredViewIsNamed() {
        You_Cam_StartActivity activity = Robolectric.buildActivity(You_Cam_StartActivity.class).setup().get();
        Fragment start = activity.getSupportFragmentManager().findFragmentByTag(You_Cam_StartFrag.class.getName());
        View edit = start.getView().findViewById(R.id.btnEdit);
        // A second binding of the start fragment; unbinding it nulls the bound fields and removes
        // the click listeners it set.
        Unbinder unbinder = ButterKnife.bind(start, start.getView());
        unbinder.unbind();
        assertNull(((You_Cam_StartFrag) start).btnEdit);
        assertFalse(edit.hasOnClickListeners());
        try {
            // Unbinding twice throws with a fixed message.
            unbinder.unbind();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Bindings already cleared.", e.getMessage());
        }

        try {
            // Binding the activity to an empty layout fails, and the error names the required
            // toolbar field.
            ButterKnife.bind(activity, new FrameLayout(activity));
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("field 'toolbar'"));
        }
    }

    @Test
    public void aRapidSecondClickIsDropped() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        You_Cam_StartActivity activity = Robolectric.buildActivity(You_Cam_StartActivity.class).setup().get();
        View edit = activity.findViewById(R.id.btnEdit);
        edit.performClick();
        // With ClickManager's lock reset, only the debounce stands in the way, so the second click
        // adds no start: one for-result start, not two.
        ClickManager.getInstance().locked = false;
        edit.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Idling runs the debounce's posted re-enable; with the lock reset again, a third click
        // starts the picker.
        shadowOf(Looper.getMainLooper()).idle();
        ClickManager.getInstance().locked = false;
        edit.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idle();

        // The adapters' listener: a repeat within a second is dropped, a later one passes.
        final int[] clicks = {0};
        View tile = new View(activity);
        // The listener calls onSingleClick only when a second of clock time has passed since the
        // last accepted click, so the immediate repeat is dropped.
        tile.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks[0]++;
            }
        });
        tile.performClick();
        tile.performClick();
        assertEquals(1, clicks[0]);
        // Advancing one second of looper time reopens the window, so the third click counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        tile.performClick();
        assertEquals(2, clicks[0]);
    }
}
