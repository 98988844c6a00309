package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decodes the editor's pictures and saves its results into the app's save folder.
 */
public class BitmapHelper {

    private static BitmapHelper instance;

    public static synchronized BitmapHelper getInstance() {
        if (instance == null) {
            instance = new BitmapHelper();
        }
        return instance;
    }

    /**
     * Decodes the file sampled down by powers of two until it fits maxWidth x maxHeight, so the
     * aspect ratio is kept.
     */
    public Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    public Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }

    /**
     * A new file name, not yet taken, in the save folder that StorageHelper lists.
     */
    public File createOutputPath(Context context) {
        File folder = new File(StorageHelper.getInstance().getSavePath(context));
        long stamp = System.currentTimeMillis();
        File file = new File(folder, "IMG_" + stamp + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, "IMG_" + stamp + "_" + i + ".jpg");
        }
        return file;
    }

    /**
     * Writes the bitmap as a JPEG and returns the path, or null when it cannot be written.
     */
    public String saveBitmap(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks the media scanner to add the file to the system gallery.
     */
    public void addToGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
    }
}
