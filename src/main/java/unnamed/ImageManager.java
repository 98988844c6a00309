package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;

/**
 * The saved pictures: decoding, removal from the save folder and the media store's entries.
 */
public class ImageManager {
    private static ImageManager instance;

    private ImageManager() {
    }

    public static synchronized ImageManager getInstance() {
        if (instance == null)
            instance = new ImageManager();
        return instance;
    }

    /**
     * Decodes at the largest power-of-two reduction that keeps both sides at least width x height,
     * so the result keeps the picture's aspect ratio. Null when the file is not an image.
     */
    public Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The save folder is the store of the user's pictures: removing one deletes its file.
     */
    public boolean removeFromDatabase(String path) {
        return new File(path).delete();
    }

    /**
     * Brings the media store's entry for the file in line with the disk: the old entry is dropped
     * and, while the file exists, a new one is added.
     */
    public void scanFile(ContentResolver resolver, File file) {
        String path = file.getAbsolutePath();
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{path});
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
            values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }
}
