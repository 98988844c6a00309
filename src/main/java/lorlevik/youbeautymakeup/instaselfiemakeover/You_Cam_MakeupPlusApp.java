package lorlevik.youbeautymakeup.instaselfiemakeover;

import android.app.Application;
import android.content.Context;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import unnamed.CacheFileNameGenerator;
import unnamed.DisplayOptions;
import unnamed.PhotoLoader;
import unnamed.LoaderConfig;
import unnamed.ProcessingOrder;
import unnamed.StartupManager;
import unnamed.ImageLoader;

public class You_Cam_MakeupPlusApp extends Application {

    private PhotoLoader imageLoader;

    private DisplayOptions buildDisplayOptions() {
        DisplayOptions d = new DisplayOptions.Builder()
                .loadingImage(R.color.black)
                .failImage(R.color.black)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExif(true)
                .build();
        return d;
    }

    /**
     * Configures the shared loader and must run before onLowMemory, which dereferences
     * imageLoader. Loads run first-in first-out, the disk cache is capped at 50 MB, and only one
     * decoded size per image is kept in memory.
     */
    public void initImageLoader(Context context) {
        LoaderConfig.Builder config = new LoaderConfig.Builder(context);
        config.threadPriority(3);
        config.denyMultipleSizesInMemory();
        config.fileNameGenerator(new CacheFileNameGenerator());
        // 50 MB disk cache
        config.diskCacheSize(52428800);
        config.processingOrder(ProcessingOrder.FIFO);
        config.defaultDisplayOptions(buildDisplayOptions());
        // The loader is a process-wide singleton, so this config applies to every caller.
        imageLoader = PhotoLoader.getInstance();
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
        // Both loaders' caches are wiped on every launch, so cached images never carry over from a
        // previous run.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
        ImageLoader.get(this).clearMemory();

        // The ImageLoader disk wipe runs on a worker thread so it stays off the main thread during
        // startup.
        new Thread(initTask).start();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory drops both loaders' memory caches and the disk cache, so later images are
        // fetched and decoded again.
        this.imageLoader.clearMemoryCache();
        ImageLoader.with(this).onLowMemory();
        this.imageLoader.clearDiskCache();
    }

    // disk cache is cleared off the main thread
    Runnable initTask = new Runnable() {
        @Override
        public void run() {
            ImageLoader.get(You_Cam_MakeupPlusApp.this).clearDiskCache();
        }
    };

}
