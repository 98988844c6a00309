package unnamed;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Deletion of a picture in two steps: marked when the user confirms, deleted (file and media store
 * entry) once the screen gets to it.
 */
public class MediaStoreHelper {
    private static MediaStoreHelper instance;
    private final Set<String> marked = new HashSet<>();

    private MediaStoreHelper() {
    }

    public static synchronized MediaStoreHelper getInstance() {
        if (instance == null)
            instance = new MediaStoreHelper();
        return instance;
    }

    public synchronized void markDeleted(String path) {
        marked.add(path);
    }

    public synchronized boolean deleteFile(ContentResolver resolver, File file) {
        marked.remove(file.getPath());
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
        return file.delete();
    }
}
