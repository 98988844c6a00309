package lorlevik.youbeautymakeup.instaselfiemakeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_Frag;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartActivity;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartFrag;

/** The makeup editor on a drawn face: face points, palettes, sliders, filters, beautify, compare. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    // regions of the drawn 240x320 face
    private static final Rect LIPS = new Rect(100, 222, 140, 236);
    private static final Rect CHEEK = new Rect(78, 168, 104, 192);
    private static final Rect BROW = new Rect(72, 92, 110, 112);
    private static final Rect EYE = new Rect(80, 116, 102, 142);
    private static final Rect FOREHEAD = new Rect(104, 62, 136, 88);

    private final Application app = RuntimeEnvironment.getApplication();
    private You_Cam_StartActivity activity;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // the editor's passes run in the order started, so each step sees the previous one done
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Runs the main looper a second on; background passes run at once (see setUp). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** A skin oval with a fine texture, round dark eyes and red lips on a blue-grey background. */
    private static Bitmap face() {
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 140, 170));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF oval = new RectF(48, 48, 192, 288);
        paint.setColor(Color.rgb(225, 180, 150));
        canvas.drawOval(oval, paint);
        Path clip = new Path();
        clip.addOval(oval, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        paint.setColor(Color.rgb(200, 150, 120));
        for (int y = 48; y < 288; y += 4) {
            for (int x = 48 + (y / 4 % 2) * 2; x < 192; x += 4) {
                canvas.drawRect(x, y, x + 1, y + 1, paint);
            }
        }
        canvas.restore();
        paint.setColor(Color.rgb(40, 30, 30));
        canvas.drawCircle(91, 131, 7, paint);
        canvas.drawCircle(149, 131, 7, paint);
        paint.setColor(Color.rgb(200, 40, 50));
        canvas.drawOval(new RectF(96, 218, 144, 240), paint);
        return bitmap;
    }

    /** Opens the editor on the picture as an edit request to the start activity would. */
    private void open(Bitmap picture) throws Exception {
        File file = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(file), "image/*");
        activity = Robolectric.buildActivity(You_Cam_StartActivity.class, edit).setup().get();
        settle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private Bitmap preview() {
        return ((BitmapDrawable) ((ImageView) view(R.id.ivInstafilter)).getDrawable()).getBitmap();
    }

    private void selectTab(int index)  {
        ((TabLayout) view(R.id.tlBottomLayout)).getTabAt(index).select();
        settle();
    }

    /** Taps a row of a list. */
    private Bitmap tapRow(int listId, int position)  {
        RecyclerView list = view(listId);
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        return preview();
    }

    /** Drags a slider to a fraction of its length, from its start (0) to its end (1), and lets go. */
    private Bitmap slide(int sliderId, float fraction)  {
        View slider = view(sliderId);
        long now = SystemClock.uptimeMillis();
        float x = fraction * slider.getWidth();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        settle();
        return preview();
    }

    /** Mean difference per channel of two pictures inside the region. */
    private static float diff(Bitmap a, Bitmap b, Rect region) {
        long sum = 0;
        for (int y = region.top; y < region.bottom; y++) {
            for (int x = region.left; x < region.right; x++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        return sum / (3f * region.width() * region.height());
    }

    private static float distance(int color, int target) {
        return Math.abs(Color.red(color) - Color.red(target)) + Math.abs(Color.green(color) - Color.green(target))
                + Math.abs(Color.blue(color) - Color.blue(target));
    }

    @Test
    public void editsTheFaceAsChosen() throws Exception {
        Bitmap original = face();
        open(original);

        // Face found: all seven tabs stay, the lists are filled, the first passes show the result.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(You_Cam_Frag.class.getName()));
        assertEquals(7, ((TabLayout) view(R.id.tlBottomLayout)).getTabCount());
        assertEquals(18, ((RecyclerView) view(R.id.rvFilters)).getAdapter().getItemCount());
        for (int id : new int[]{R.id.rvLipstick, R.id.rvBlush, R.id.rvEyeBrow, R.id.rvEyeLash, R.id.rvIris}) {
            assertTrue(((RecyclerView) view(id)).getAdapter().getItemCount() >= 2);
        }
        assertEquals(View.VISIBLE, view(R.id.viewSparkleEffect).getVisibility());
        assertTrue(diff(original, preview(), LIPS) > 5);
        assertTrue(diff(original, preview(), CHEEK) > 2);

        // Lipstick: "none" leaves the lips as they were; a colour pulls them towards it, more as
        // the slider goes up.
        selectTab(2);
        Bitmap bare = tapRow(R.id.rvLipstick, 0);
        assertEquals(0, diff(original, bare, LIPS), 0.5f);
        int red = 0xFFD32F2F;
        float atDefault = distance(tapRow(R.id.rvLipstick, 2).getPixel(120, 229), red);
        assertEquals(View.VISIBLE, view(R.id.sbLipstick).getVisibility());
        float atLeast = distance(slide(R.id.sbLipstick, 0).getPixel(120, 229), red);
        float atMost = distance(slide(R.id.sbLipstick, 1).getPixel(120, 229), red);
        assertTrue(distance(original.getPixel(120, 229), red) > atLeast);
        assertTrue(atLeast > atDefault && atDefault > atMost);

        // Pulled past its start, a list follows the finger from the first move it sees, though a
        // row took the touch-down.
        RecyclerView lipsticks = view(R.id.rvLipstick);
        lipsticks.scrollToPosition(0);
        settle();
        float rowY = lipsticks.getChildAt(0).getBottom() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int x = 10; x <= 90; x += 20) {
            lipsticks.dispatchTouchEvent(MotionEvent.obtain(now, now + x, x == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, rowY, 0));
        }
        assertEquals(40 * 0.4f, lipsticks.getTranslationX(), 0.01f);
        lipsticks.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 90, rowY, 0));
        settle();

        // Blush, lens, brows and lashes each change their own region; "none" restores it.
        int[][] palettes = {{3, R.id.rvBlush}, {4, R.id.rvIris}, {5, R.id.rvEyeBrow}, {6, R.id.rvEyeLash}};
        Rect[] regions = {CHEEK, EYE, BROW, EYE};
        for (int i = 0; i < palettes.length; i++) {
            selectTab(palettes[i][0]);
            Bitmap none = tapRow(palettes[i][1], 0);
            Bitmap styled = tapRow(palettes[i][1], 2);
            assertTrue("palette " + i, diff(none, styled, regions[i]) > 3);
            assertEquals(0, diff(styled, none, LIPS), 0.5f);
            assertEquals("palette " + i, 0, diff(none, tapRow(palettes[i][1], 0), regions[i]), 0.5f);
        }

        // Beautify (on from the start) evens a skin speckle out; off shows the skin as it was.
        Bitmap smooth = preview();
        int skin = Color.rgb(225, 180, 150);
        assertTrue(distance(smooth.getPixel(120, 64), skin) < distance(original.getPixel(120, 64), skin));
        view(R.id.beautyAuto).performClick();
        settle();
        assertEquals(0, diff(original, preview(), FOREHEAD), 0.01f);
        LinearLayout beautyAuto = view(R.id.beautyAuto);
        assertEquals(app.getResources().getColor(R.color.themeColor), ((TextView) beautyAuto.getChildAt(1)).getCurrentTextColor());
        beautyAuto.performClick();
        settle();
        assertEquals(0, diff(smooth, preview(), FOREHEAD), 0.5f);
        // A higher slider value evens it out more, above 30 too: the mix spans the whole range.
        selectTab(0);
        float smoothAtDefault = distance(smooth.getPixel(120, 64), skin);
        float smoothAtHalf = distance(slide(R.id.sbSmooth, 0.5f).getPixel(120, 64), skin);
        float smoothAtMost = distance(slide(R.id.sbSmooth, 1).getPixel(120, 64), skin);
        assertTrue(smoothAtDefault > smoothAtHalf && smoothAtHalf > smoothAtMost);

        // Holding compare shows the original; letting go hides it.
        View compare = view(R.id.imgCompare);
        ImageView originalView = view(R.id.ivImage);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, originalView.getVisibility());
        assertEquals(0, diff(original, ((BitmapDrawable) originalView.getDrawable()).getBitmap(), new Rect(0, 0, 240, 320)), 0.01f);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, originalView.getVisibility());

        // A filter changes the preview's colours; Inkwell makes it grey.
        selectTab(1);
        Bitmap plain = preview();
        assertTrue(diff(plain, tapRow(R.id.rvFilters, 1), FOREHEAD) > 3);
        Bitmap grey = tapRow(R.id.rvFilters, 11);
        for (int y = 0; y < grey.getHeight(); y += 7) {
            for (int x = 0; x < grey.getWidth(); x += 7) {
                int p = grey.getPixel(x, y);
                assertTrue(Math.abs(Color.red(p) - Color.green(p)) <= 2 && Math.abs(Color.green(p) - Color.blue(p)) <= 2);
            }
        }
    }

    @Test
    public void aPreviewEndingDuringAPassLeavesTheControlsBusy() throws Exception {
        // background passes wait here and run when the test says
        ArrayDeque<Runnable> passes = new ArrayDeque<>();
        ShadowPausedAsyncTask.overrideExecutor(passes::add);
        open(face());
        while (view(R.id.viewSparkleEffect).getVisibility() != View.VISIBLE) {
            passes.remove().run();
            settle();
        }
        // The first makeup pass has started a preview render; the smoothing slider moves meanwhile.
        slide(R.id.sbSmooth, 0.5f);
        View busy = view(R.id.progressBar);
        assertEquals(View.VISIBLE, busy.getVisibility());
        passes.remove().run();
        settle();
        assertEquals(View.VISIBLE, busy.getVisibility());
        assertFalse(view(R.id.sbSmooth).isEnabled());
        while (!passes.isEmpty()) {
            passes.remove().run();
            settle();
        }
        assertEquals(View.GONE, busy.getVisibility());
        assertTrue(view(R.id.sbSmooth).isEnabled());
    }

    @Test
    public void pictureWithoutFaceToastsAndGoesBack() throws Exception {
        Bitmap landscape = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        landscape.eraseColor(Color.rgb(90, 150, 220));
        new Canvas(landscape).drawRect(0, 100, 200, 150, paint(Color.rgb(60, 140, 60)));
        open(landscape);

        assertEquals(app.getString(R.string.no_face_detected), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(You_Cam_Frag.class.getName()));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(You_Cam_StartFrag.class.getName()).isVisible());
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }
}
