package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's save folder: edited pictures are written there and My work lists it.
 */
public class StorageHelper {
    private static final String FOLDER_NAME = "MakeupPlus";
    private static StorageHelper instance;

    private StorageHelper() {
    }

    public static synchronized StorageHelper getInstance() {
        if (instance == null)
            instance = new StorageHelper();
        return instance;
    }

    /**
     * The folder under the app's external pictures dir (internal files dir while no external
     * storage is mounted), created when missing.
     */
    public String getSavePath(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null)
            base = context.getFilesDir();
        File folder = new File(base, FOLDER_NAME);
        if (!folder.exists())
            folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
