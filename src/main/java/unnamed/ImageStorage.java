package unnamed;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns an image URI into a local file path the editor can decode.
 */
public class ImageStorage {
    private static ImageStorage instance;

    private ImageStorage() {
    }

    public static synchronized ImageStorage getInstance() {
        if (instance == null)
            instance = new ImageStorage();
        return instance;
    }

    /**
     * A file: URI gives its own path; other content is copied into a new file of the app's with
     * the given suffix. Null when there is no URI or it cannot be read.
     */
    public String getImagePath(Context context, Uri uri, String suffix) {
        if (uri == null)
            return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();

        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + suffix);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null)
                return null;
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /** The picked image of a picker's result: its data URI, else its first clip item. */
    public String getImagePathFromResult(Context context, Intent data) {
        if (data == null)
            return null;
        Uri uri = data.getData();
        ClipData clipData = data.getClipData();
        if (uri == null && clipData != null && clipData.getItemCount() > 0)
            uri = clipData.getItemAt(0).getUri();
        return getImagePath(context, uri, ".jpg");
    }

    private static void close(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
