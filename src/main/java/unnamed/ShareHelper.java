package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.util.Random;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

/**
 * Sends a saved picture to other apps: through the chooser or straight to one app. The picture
 * goes out as a content URI of the app's file provider with read access granted.
 */
public class ShareHelper {
    public static final String AUTHORITY = "lorlevik.youbeautymakeup.instaselfiemakeover.fileprovider";
    private static final String FACEBOOK = "com.facebook.katana";
    private static final String INSTAGRAM = "com.instagram.android";
    private static final String TWITTER = "com.twitter.android";
    private static final String WHATSAPP = "com.whatsapp";

    private static ShareHelper instance;
    private final Random random = new Random();

    private ShareHelper() {
    }

    public static synchronized ShareHelper getInstance() {
        if (instance == null)
            instance = new ShareHelper();
        return instance;
    }

    private Intent sendIntent(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Offers the picture to every app that takes an image. The anchor is not used.
     */
    public void share(Activity activity, String path, View anchor) {
        activity.startActivity(Intent.createChooser(sendIntent(activity, path), activity.getString(R.string.share)));
    }

    public void shareToFacebook(Activity activity, String path, View anchor) {
        shareTo(activity, path, anchor, FACEBOOK, R.string.share_facebook);
    }

    public void shareToInstagram(Activity activity, String path, View anchor) {
        shareTo(activity, path, anchor, INSTAGRAM, R.string.share_instagram);
    }

    public void shareToTwitter(Activity activity, String path, View anchor) {
        shareTo(activity, path, anchor, TWITTER, R.string.share_twitter);
    }

    public void shareToWhatsapp(Activity activity, String path, View anchor) {
        shareTo(activity, path, anchor, WHATSAPP, R.string.share_whatsapp);
    }

    /**
     * Sends to the one package; when it is not installed, says so on the anchor and sends nothing.
     */
    private void shareTo(Activity activity, String path, View anchor, String packageName, int appName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            String message = activity.getString(R.string.share_app_not_installed, activity.getString(appName));
            Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
            return;
        }
        Intent intent = sendIntent(activity, path);
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }

    /**
     * Reads the file provider's paths ahead of the first share, which then answers from its cache.
     */
    public void preload(Activity activity) {
        FileProvider.getUriForFile(activity, AUTHORITY, new File(StorageHelper.getInstance().getSavePath(activity)));
    }

    /**
     * A random whole number from from to to, both included.
     */
    public int randomInRange(int from, int to) {
        return from + random.nextInt(to - from + 1);
    }
}
