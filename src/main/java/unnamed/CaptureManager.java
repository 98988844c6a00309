package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the image picker (request 201) and the camera (request 202) for a result.
 */
public class CaptureManager {

    private static CaptureManager instance;

    private CaptureManager() {
    }

    public static synchronized CaptureManager getInstance() {
        if (instance == null)
            instance = new CaptureManager();
        return instance;
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 201);
    }

    /**
     * The camera writes into a new file of the app's, shared through the app's FileProvider; the
     * returned URI is where the photo is found after a successful result.
     */
    public Uri openCamera(Activity activity) {
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, ShareHelper.AUTHORITY, file);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 202);
        return uri;
    }
}
