/*
 * Drives the start activity under Robolectric through each way a picture reaches the editor: a
 * picker result, a camera capture into a content URI, shared and edit intents, and the permission
 * prompts that gate the buttons. Most tests build the activity and tap a button through tap. That
 * helper idles the main looper and returns the next for-result start that is not a permission
 * dialog. The test then feeds a result back with receiveResult and reads editorPath, which only
 * finds an editor added under its class-name tag. resetStaticState has to run before each test,
 * since FileProvider and the debounce keep static values across tests.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_Frag;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartActivity;
import unnamed.ShareHelper;

/** Getting a picture into the editor: gallery, camera, shared or edited image, permissions. */
@RunWith(RobolectricTestRunner.class)
public class PictureInputTest {
    /**
     * Both storage permissions are kept in one array so the same order serves for grant and for
     * the simulated 101 result, whose grant array must line up with it index by index.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Grants made through this application's shadow are what the activity's permission checks see.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static state that outlives a test: FileProvider's cached roots (each test has a new data
     * folder), and the bound buttons' debounce, which stays shut when a test ends with a click's
     * re-enable still queued on the main looper.
     */
    @Before
    public void resetStaticState() throws ReflectiveOperationException {
        // Reflection reaches the private static cache; clearing it makes getUriForFile rebuild its
        // roots, so URIs resolve against this test's files folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The flag is static and shared by every bound button; forcing it true lets a test's first
        // tap through even if the previous test's re-enable never ran.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Grants go to the application shadow, so they hold for every activity built later in the same
     * test.
     */
    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /**
     * With storage and camera both granted, the edit and camera buttons start their targets with
     * no permission request.
     */
    private void grantAll() {
        grant(STORAGE);
        grant(Manifest.permission.CAMERA);
    }

    private static You_Cam_StartActivity start(Intent intent) {
        // setup() runs the lifecycle through resume and visibility, so the buttons are laid out
        // and clickable.
        return Robolectric.buildActivity(You_Cam_StartActivity.class, intent).setup().get();
    }

    /** Taps a start-screen button, lets the main looper run what it posted, and returns the started picker or camera. */
    private static ShadowActivity.IntentForResult tap(You_Cam_StartActivity activity, int id) {
        // The looper is idled in finally so that work posted by the click, such as the debounce
        // re-enable, runs even when the click throws.
        try {
            activity.findViewById(id).performClick();
        } finally {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return started(activity);
    }

    /** The next activity started for a result, leaving out the permission dialog. */
    private static ShadowActivity.IntentForResult started(Activity activity) {
        // Permission requests are recorded as for-result starts with ACTION_REQUEST_PERMISSIONS;
        // skipping them makes a tap that only asks for permissions return null, which the
        // permissions test relies on.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction()))
            next = shadowOf(activity).getNextStartedActivityForResult();
        return next;
    }

    private static void writeJpeg(OutputStream out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(210, 150, 120));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    private File makeImage(String name) throws IOException {
        File file = new File(app.getFilesDir(), name);
        writeJpeg(new FileOutputStream(file));
        return file;
    }

    /** The path the editor was opened with (a decodable image), or null when it was not opened. */
    private static String editorPath(You_Cam_StartActivity activity) {
        // Fragment commits run later; executing them first makes a just-committed editor visible
        // to findFragmentByTag.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment editor = activity.getSupportFragmentManager().findFragmentByTag(You_Cam_Frag.class.getName());
        if (editor == null) return null;
        // The image path arrives under the SELECTED_IMAGES argument; decoding it shows a real
        // image sits at that path, not just that a path was passed.
        String path = editor.getArguments().getString("SELECTED_IMAGES");
        assertNotNull(BitmapFactory.decodeFile(path));
        return path;
    }

    @Test
    public void editPicksAnImageAndOpensTheEditorOnACopy() throws IOException {
        grantAll();
        You_Cam_StartActivity activity = start(null);
        ShadowActivity.IntentForResult pick = tap(activity, R.id.btnEdit);
        // receiveResult later routes the result back to this request by matching the intent, so
        // the same pick.intent must be passed to it.
        assertEquals(201, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File image = makeImage("picked.jpg");
        // A content URI from the app's own provider is what the activity has to read back through
        // the content resolver.
        Uri uri = FileProvider.getUriForFile(app, ShareHelper.AUTHORITY, image);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        String path = editorPath(activity);
        // A different path holding a file of the same length shows the editor works on a copy of
        // the picked file, not on the file itself.
        assertNotEquals(image.getAbsolutePath(), path);
        assertEquals(image.length(), new File(path).length());
    }

    @Test
    public void cameraCapturesIntoAnAppFileAndOpensTheEditor() throws IOException {
        grantAll();
        You_Cam_StartActivity activity = start(null);
        ShadowActivity.IntentForResult capture = tap(activity, R.id.btnCamera);
        assertEquals(202, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The activity chose the destination URI and put it in the capture intent, so the test
        // writes the photo there itself.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The camera app writes its photo through the granted URI.
        writeJpeg(app.getContentResolver().openOutputStream(output));
        // A null result intent is accepted: the activity locates the photo through the URI it
        // supplied, not through the result data.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertNotNull(editorPath(activity));
    }

    @Test
    public void sharedAndEditedImagesOpenTheEditor() throws IOException {
        grantAll();
        File image = makeImage("shared.jpg");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
        // ACTION_SEND carries the image in ClipData rather than in getData.
        send.setClipData(ClipData.newRawUri("", FileProvider.getUriForFile(app, ShareHelper.AUTHORITY, image)));
        // Only created: the intent is handled in onCreate, and the editor, once its view is up,
        // goes back again on a picture without a face.
        assertNotNull(editorPath(Robolectric.buildActivity(You_Cam_StartActivity.class, send).create().get()));

        Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(image), "image/jpeg");
        // ACTION_EDIT with a file URI is opened in place: the editor gets the file's own path,
        // unlike the picker result, which is copied.
        assertEquals(image.getAbsolutePath(), editorPath(Robolectric.buildActivity(You_Cam_StartActivity.class, edit).create().get()));
    }

    @Test
    public void backOnASharedImageWithoutAccessLeaves() throws IOException {
        // No permissions are granted in this test, so the shared image is not opened and no editor
        // fragment appears.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
        send.setClipData(ClipData.newRawUri("", FileProvider.getUriForFile(app, ShareHelper.AUTHORITY, makeImage("shared.jpg"))));
        You_Cam_StartActivity activity = start(send);
        assertNull(editorPath(activity));
        // With no editor on screen, back finishes the start activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedAndGrantingReplaysTheAction() {
        You_Cam_StartActivity activity = start(null);
        // Without grants the camera tap starts nothing but a permission request, and storage is
        // asked for first under code 101.
        assertNull(tap(activity, R.id.btnCamera));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);

        // Storage granted: the replay now asks for the camera, still starting nothing.
        grant(STORAGE);
        // The activity answers a storage grant by replaying the camera tap, which now stops at the
        // camera permission.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(started(activity));
        request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(102, request.requestCode);

        // A refusal replays nothing; a grant starts the camera.
        activity.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial no capture intent is queued.
        assertNull(started(activity));
        grant(Manifest.permission.CAMERA);
        // The same 102 callback, once granted, replays the tap and the capture starts under code
        // 202.
        activity.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(202, started(activity).requestCode);
    }

    @Test
    public void cancelledPickerAndCameraOpenNothing() {
        grantAll();
        // The controller is kept so the activity can be paused and resumed between the two taps.
        ActivityController<You_Cam_StartActivity> controller = Robolectric.buildActivity(You_Cam_StartActivity.class).setup();
        You_Cam_StartActivity activity = controller.get();
        ShadowActivity.IntentForResult pick = tap(activity, R.id.btnEdit);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // Back from the picker: resuming unlocks the buttons.
        controller.pause().resume();
        // This tap needs the unlock from the resume above; after both cancellations no editor
        // fragment may exist.
        ShadowActivity.IntentForResult capture = tap(activity, R.id.btnCamera);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertNull(editorPath(activity));
    }
}
