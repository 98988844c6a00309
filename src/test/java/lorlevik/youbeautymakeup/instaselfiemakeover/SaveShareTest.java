/*
 * Follows a picture from the editor's Done button to the share screen and through that screen's
 * buttons. A drawn face is opened with ACTION_EDIT, and waitFor pumps the main looper and real
 * time until the preview is ready. Done must then save a new picture into StorageHelper's save
 * folder, report it to the media scanner and start the sub-activity hosting the save fragment with
 * the new and old paths. The share tests instead build that sub-activity straight from
 * newArguments, using a picture written by savedPicture. freshApp, waitFor, savedPicture and
 * menuItem are static and package-visible.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_SaveFragment;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartActivity;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_SubActivity;
import unnamed.StorageHelper;

/** "Done" in the editor saves the picture and opens the share screen; its share buttons and home item. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test so each one starts with the grants and an empty provider cache.
        freshApp();
    }

    /**
     * Permissions granted, a sound for the editor's sparkle, and the file provider's cached roots
     * dropped: they are kept in a static map and each test has its own app folders.
     */
    static void freshApp() {
        // Granting up front keeps the editor and the share screen from stopping at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Every data source is described as a 200 ms clip with no preparation delay, so the shadow
        // player can prepare and play any sound.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Runs the main looper, its clock and background work until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 300 rounds: each sleeps 20 ms of real time so background threads can make
        // progress, then advances the main looper by 100 ms, giving at most about 6 s of real time
        // and 30 s of looper time.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked once more after the loop, so a timeout fails as an assertion
        // instead of returning quietly.
        assertTrue(condition.call());
    }

    /** A face as the editor finds one: textured skin oval, dark eyes, red lips, plain background. */
    private File drawFace() throws IOException {
        // The 240 by 320 size is checked again on the saved result, so the two must stay in step.
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 140, 170));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(225, 180, 150));
        // The skin oval spans x 48 to 192 and y 48 to 288, centred on the picture.
        canvas.drawOval(new RectF(48, 48, 192, 288), paint);
        paint.setColor(Color.rgb(200, 150, 120));
        // Dots every 4 px, with alternate rows shifted by 2 px, texture the skin: y 80 starts at x
        // 80, while y 84 (84/4 = 21, odd) starts at x 82.
        for (int y = 80; y < 256; y += 4) {
            for (int x = 80 + (y / 4 % 2) * 2; x < 160; x += 4) canvas.drawRect(x, y, x + 1, y + 1, paint);
        }
        paint.setColor(Color.rgb(40, 30, 30));
        // The eyes sit symmetric about the centre line x 120, at 91 and 149.
        canvas.drawCircle(91, 131, 7, paint);
        canvas.drawCircle(149, 131, 7, paint);
        paint.setColor(Color.rgb(200, 40, 50));
        // The lips span x 96 to 144, centred under the eyes near the bottom of the oval.
        canvas.drawOval(new RectF(96, 218, 144, 240), paint);
        // The cache-folder path of this file is what the share screen later receives as url_old.
        File file = new File(app.getCacheDir(), "face.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** A picture in the save folder, as the editor leaves it. */
    static File savedPicture(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The folder comes from StorageHelper, the same source the save test checks the editor's
        // output against.
        File file = new File(StorageHelper.getInstance().getSavePath(RuntimeEnvironment.getApplication()), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static MenuItem menuItem(Activity activity, int id) {
        // Looks the item up in the menu held by the toolbar view.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    @Test
    public void doneSavesThePictureAndOpensTheShareScreen() throws Exception {
        File face = drawFace();
        Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(face), "image/*");
        final You_Cam_StartActivity editor = Robolectric.buildActivity(You_Cam_StartActivity.class, edit).setup().get();
        // The editor counts as ready once its preview has a drawable and the progress bar is no
        // longer visible.
        waitFor(() -> editor.findViewById(R.id.ivInstafilter) != null
                && ((ImageView) editor.findViewById(R.id.ivInstafilter)).getDrawable() != null
                && editor.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        editor.findViewById(R.id.fabDone).performClick();
        // The share screen does not start at once after the click, so its start is awaited.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);

        Intent shareScreen = shadowOf(editor).getNextStartedActivity();
        assertEquals(You_Cam_SubActivity.class.getName(), shareScreen.getComponent().getClassName());
        // The intent's action names the fragment class the sub-activity hosts.
        assertEquals(You_Cam_SaveFragment.class.getName(), shareScreen.getAction());
        // url_old is the source picture; url is the new file, which must land directly in the save
        // folder.
        assertEquals(face.getPath(), shareScreen.getStringExtra("url_old"));
        String path = shareScreen.getStringExtra("url");
        File saved = new File(path);
        assertEquals(new File(StorageHelper.getInstance().getSavePath(app)), saved.getParentFile());
        Bitmap result = BitmapFactory.decodeFile(path);
        // The saved picture keeps the size of the face drawn for this test.
        assertEquals(240, result.getWidth());
        assertEquals(320, result.getHeight());
        // The new file must have been passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));

        final You_Cam_SubActivity sub = Robolectric.buildActivity(You_Cam_SubActivity.class, shareScreen).setup().get();
        // The share screen shows the saved path as text and loads both pictures, which can arrive
        // later, hence the wait.
        assertEquals(path, ((TextView) sub.findViewById(R.id.tvPath)).getText().toString());
        waitFor(() -> ((ImageView) sub.findViewById(R.id.imageView)).getDrawable() != null
                && ((ImageView) sub.findViewById(R.id.imageViewOld)).getDrawable() != null);
    }

    @Test
    public void leavingTheShareScreenBeforeItsAdComes() throws Exception {
        File picture = savedPicture("left.png", 60, 40, Color.CYAN);
        Intent intent = new Intent(app, You_Cam_SubActivity.class).setAction(You_Cam_SaveFragment.class.getName())
                .putExtras(You_Cam_SaveFragment.newArguments(picture.getPath(), picture.getPath()));
        // The activity goes through create, start, stop and destroy with no resume, then the
        // looper is drained, so any posted work, such as a late ad, runs against a destroyed
        // activity.
        You_Cam_SubActivity sub = Robolectric.buildActivity(You_Cam_SubActivity.class, intent).create().start().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sub.isDestroyed());
    }

    @Test
    public void shareButtonsSendThePictureOneAtATime() throws Exception {
        File picture = savedPicture("shared.png", 60, 40, Color.MAGENTA);
        Intent intent = new Intent(app, You_Cam_SubActivity.class).setAction(You_Cam_SaveFragment.class.getName())
                .putExtras(You_Cam_SaveFragment.newArguments(picture.getPath(), picture.getPath()));
        You_Cam_SubActivity sub = Robolectric.buildActivity(You_Cam_SubActivity.class, intent).setup().get();

        // Only one target app's package is installed, so one targeted button finds its app and the
        // other does not.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(app.getPackageManager()).installPackage(instagram);

        // Share: a chooser of the picture. A second tap while it is under way is dropped.
        sub.findViewById(R.id.share).performClick();
        // idle runs what the first tap posted; the second tap comes before any looper time passes,
        // and the one second advanced afterwards lets the guard lapse before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        sub.findViewById(R.id.shareInsta).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent chooser = shadowOf(sub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The read-grant flag is what lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Decoding the stream and finding the 60 px width shows the URI points at the saved
        // picture.
        InputStream in = app.getContentResolver().openInputStream(stream);
        assertEquals(60, BitmapFactory.decodeStream(in).getWidth());
        // No second start is queued, so the dropped tap started nothing.
        assertNull(shadowOf(sub).getNextStartedActivity());

        // A targeted share goes to the installed app, else the user is told and nothing is sent.
        sub.findViewById(R.id.shareInsta).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        send = shadowOf(sub).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The targeted intent is pinned to the installed package and carries the same URI as the
        // chooser.
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));

        sub.findViewById(R.id.sharewhatsapp).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The missing app gets no intent, only a message, which is found by its text in the
        // window.
        assertNull(shadowOf(sub).getNextStartedActivity());
        ArrayList<View> told = new ArrayList<>();
        sub.getWindow().getDecorView().findViewsWithText(told, "WhatsApp is not installed", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, told.size());

        // Home: back to the start screen on top of the task.
        MenuItem home = menuItem(sub, R.id.actionHome);
        assertTrue(home.isVisible());
        sub.onOptionsItemSelected(home);
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(sub).getNextStartedActivity();
        assertEquals(You_Cam_StartActivity.class.getName(), start.getComponent().getClassName());
        // CLEAR_TOP brings an existing start screen forward and drops the activities above it.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
