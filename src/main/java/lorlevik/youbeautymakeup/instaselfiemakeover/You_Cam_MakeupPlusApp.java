/*
 * Sets up process-wide services when the app process starts. It runs the startup manager, installs
 * a default font for Calligraphy, configures Universal Image Loader, and then wipes the image
 * caches of both Universal Image Loader and Glide. The Glide memory cache is cleared on the main
 * thread, while its disk cache is cleared by initTask on a new thread. onLowMemory repeats the
 * Universal Image Loader wipes and passes the event on to Glide.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import unnamed.StartupManager;

public class You_Cam_MakeupPlusApp extends Application {

    private ImageLoader imageLoader;

    /**
     * Rows show a black placeholder while loading and on failure, are cached in memory and on
     * disk, and are rotated by their EXIF orientation.
     */
    private DisplayImageOptions buildDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.black)
                .showImageOnFail(R.color.black)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        // Keeps only one decoded size per image URI in the memory cache.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 MB disk cache
        config.diskCacheSize(52428800);
        config.tasksProcessingOrder(QueueProcessingType.FIFO);
        config.defaultDisplayImageOptions(buildDisplayOptions());
        // The field is set only here, so initImageLoader has to run before any use of imageLoader
        // in onCreate or onLowMemory.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StartupManager.with(this).start();


        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/HelveticaNeueLTStd-Lt.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        initImageLoader(getApplicationContext());
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
        Glide.get(this).clearMemory();

        // The Glide disk wipe runs on a worker thread so it stays off the main thread during
        // startup.
        new Thread(initTask).start();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.imageLoader.clearMemoryCache();
        Glide.with(this).onLowMemory();
        // The disk cache is cleared on whichever thread delivers onLowMemory, unlike the Glide
        // disk wipe at startup.
        this.imageLoader.clearDiskCache();
    }

    // disk cache is cleared off the main thread
    Runnable initTask = new Runnable() {
        @Override
        public void run() {
            Glide.get(You_Cam_MakeupPlusApp.this).clearDiskCache();
        }
    };

}
