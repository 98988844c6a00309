package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks the storage and camera permissions the picture actions need, asking for the missing ones
 * (request 101 for storage, 102 for the camera).
 */
public class PermissionManager {
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private static PermissionManager instance;

    private PermissionManager() {
    }

    public static synchronized PermissionManager getInstance() {
        if (instance == null)
            instance = new PermissionManager();
        return instance;
    }

    /**
     * True when all are held; otherwise requests the first missing group and returns false, so the
     * caller replays its action from onRequestPermissionsResult.
     */
    public boolean checkPermissions(Activity activity) {
        if (!hasAll(activity, STORAGE)) {
            ActivityCompat.requestPermissions(activity, STORAGE, 101);
            return false;
        }
        if (!hasAll(activity, CAMERA)) {
            ActivityCompat.requestPermissions(activity, CAMERA, 102);
            return false;
        }
        return true;
    }

    private boolean hasAll(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
