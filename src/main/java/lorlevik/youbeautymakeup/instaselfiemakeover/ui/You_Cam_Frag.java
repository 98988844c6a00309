/*
 * Edits one face photo: decodes it, collects face points, and hands a copy to a MakeupEngine whose
 * result is shown in a GPU filter view and finally rendered and saved. Smoothing and makeup run as
 * background tasks, and a completed smoothing pass always chains into a makeup pass. The loading
 * indicator's visibility is the shared busy flag: while it is visible the strength bars are
 * disabled, and new smoothing, makeup and final save requests are dropped. Tabs swap which palette
 * or bar panel is shown. Several actions first show a loaded interstitial ad and finish their work
 * once it is dismissed.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;
import lorlevik.youbeautymakeup.instaselfiemakeover.adapter.ColorAdapter;
import lorlevik.youbeautymakeup.instaselfiemakeover.component.TouchImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloudream.ishow.algorithm.Feature;
import com.cloudream.ishow.algorithm.Makeup;
import com.cloudream.ishow.gpuimage.GPUImageView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.xw.repo.BubbleSeekBar;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import unnamed.BitmapHelper;
import unnamed.FilterAdapter;
import unnamed.FilterManager;
import unnamed.FragmentHostActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.MakeupEngine;
import unnamed.MakeupPalette;
import unnamed.OnItemSelectListener;
import unnamed.PaletteItem;
import unnamed.PanelAnimator;
import unnamed.RecyclerViewHelper;
import unnamed.ServerConfig;

public class You_Cam_Frag extends Fragment {

    /**
     * Bitmap as decoded from imagePath. The engine works on a separate copy, so this one serves
     * the compare overlay. Its width and height set both the render size in renderResult and the
     * fitted frame size in fitViewToImage.
     */
    private Bitmap originalBitmap;

    /**
     * Its visibility doubles as the busy flag. It is VISIBLE while a smoothing, makeup or final
     * save task runs, and it is checked before any of these starts.
     */
    @BindView(R.id.saving_loaded_indicator)
    AVLoadingIndicatorView progressBar;

    @BindView(R.id.imgCompare)
    View imgCompare;

    @BindView(R.id.beautyAuto)
    LinearLayout beautyAuto;

    @BindView(R.id.flMain)
    FrameLayout flMain;

    /**
     * Overlay that is shown only while the compare button is held, displaying originalBitmap over
     * the filtered result.
     */
    @BindView(R.id.ivImage)
    TouchImageView ivImage;


    /**
     * SparkleRunnable casts its background to AnimationDrawable. Its visibility also marks that
     * the first makeup pass has completed, since this class only ever sets it VISIBLE, and only at
     * that point.
     */
    @BindView(R.id.viewSparkleEffect)
    View viewSparkleEffect;

    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.rvFilters) RecyclerView rvFilters;
    @BindView(R.id.rvLipstick) RecyclerView rvLipstick;
    @BindView(R.id.rvBlush) RecyclerView rvBlush;
    @BindView(R.id.rvEyeBrow) RecyclerView rvEyeBrow;
    @BindView(R.id.rvEyeLash) RecyclerView rvEyeLash;
    @BindView(R.id.rvIris) RecyclerView rvIris;
    @BindView(R.id.rvEyeShadow) RecyclerView rvEyeShadow;

    /**
     * All six bars are disabled and re-enabled together around each pass. The five makeup bars are
     * shown per tab by setCurrentTab and the palette listeners.
     */
    @BindView(R.id.sbSmooth) BubbleSeekBar sbSmooth;
    @BindView(R.id.sbLipstick) BubbleSeekBar sbLipstick;
    @BindView(R.id.sbBlush) BubbleSeekBar sbBlush;
    @BindView(R.id.sbEyeBrow) BubbleSeekBar sbEyeBrow;
    @BindView(R.id.sbEyeLash) BubbleSeekBar sbEyeLash;
    @BindView(R.id.sbEyeShadow) BubbleSeekBar sbEyeShadow;
    /**
     * Shows the engine's current result under the chosen filter. renderResult requests the bitmap
     * to save from this view, passing the original bitmap's width and height.
     */
    @BindView(R.id.ivInstafilter)
    GPUImageView ivInstafilter;

    /**
     * fitViewToImage grows its height to take the vertical space that the fitted image leaves
     * free.
     */
    @BindView(R.id.bottomToolbar)
    View bottomToolbar;



    /**
     * Tab whose panel is on screen. It is null until the first selectTab, so setCurrentTab then
     * has no previous panel to hide.
     */
    private MakeupTab currentTab;
    /**
     * Icon of the beautify button, switched by toggleBeautify between the plain and hover
     * drawables.
     */
    Drawable smoothDrawable;

    /**
     * Adapters are created once per fragment instance and reused when the view is rebuilt. Because
     * of this, the engine defaults in onViewCreated are applied only on the first build.
     */
    private FilterAdapter filterAdapter;
    private ColorAdapter lipstickAdapter;
    private ColorAdapter blushAdapter;
    private ColorAdapter browAdapter;
    private ColorAdapter eyeLashAdapter;
    private ColorAdapter eyeShadowAdapter;
    private ColorAdapter irisAdapter;

    private BitmapHelper bitmapHelper;
    private ImageLoader imageLoader;
    /**
     * Supplies the palette items for each makeup category. onViewCreated reads them to seed both
     * the engine and the adapters.
     */
    private MakeupPalette colorSource;

    /**
     * Declaration order is read as tab order. Tab positions map to constants through
     * values()[position], and ordinal() is used when removing tabs, so reordering changes which
     * panel and icon each tab gets.
     */
    enum MakeupTab {
        BEAUTYFI, FILTERS, LIPSTICK, BLUSHES, IRIS, BROWS, EYElASH, EYE_SHADOW
    }

    /**
     * Frame size, measured on the first layout pass inside fitViewToImage.
     */
    private Point viewSize;

    /**
     * One interstitial serves every ad prompt. Each prompt replaces its listener, and the
     * dismissal callback reloads it for the next prompt.
     */
    private InterstitialAd interstitialAd;
    private String imagePath;

    /**
     * Points computed for the mutable copy in onViewCreated. An empty array ends the screen;
     * otherwise they are handed to the engine.
     */
    private PointF[] facePoints;

    /**
     * Holds the makeup settings and the result bitmap. It is created once and kept when the view
     * is rebuilt, so edits survive. Listeners write its fields on the main thread, and applyMakeup
     * copies bar values into it before each background pass.
     */
    private MakeupEngine makeupEngine;

    /**
     * Latest task of each kind. A new request cancels the previous one, and onDestroy cancels all
     * three.
     */
    private AsyncTask<Void, Void, Void> smoothTask;
    private AsyncTask<Void, Void, Void> applyTask;
    private AsyncTask<Void, Void, String> saveTask;

    /**
     * Press-and-hold comparison. ACTION_DOWN shows the untouched originalBitmap in the overlay;
     * ACTION_UP hides the overlay and gives it the engine's result. Every other action, such as a
     * move, is consumed without change, so the gesture stays with this view.
     */
    class CompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            Bitmap whichBitmap;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                imgCompare.setActivated(true);
                ivImage.setVisibility(View.VISIBLE);
                whichBitmap = originalBitmap;

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                imgCompare.setActivated(false);
                ivImage.setVisibility(View.GONE);
                whichBitmap = makeupEngine.getResultBitmap();
            } else {
                return true;
            }

            ivImage.setImageBitmap(whichBitmap);
            return true;
        }
    }

    /**
     * One listener is built per strength bar. The bar is stored so the shared callback can tell
     * the smoothing bar from the makeup bars by identity.
     */
    class SeekBarListener implements BubbleSeekBar.OnProgressChangedListener {

        private BubbleSeekBar seekBar;

        public SeekBarListener(BubbleSeekBar seekBar) {
            this.seekBar = seekBar;
        }

        @Override
        public void a(int progress, float progressFloat) {

        }

        /**
         * Only this callback does work. The smoothing bar reruns smoothing, which itself chains
         * into a makeup pass, and the five makeup bars rerun only the makeup pass. Both calls
         * return at once while a pass is busy.
         */
        @Override
        public void b(int progress, float progressFloat) {
            if (seekBar == sbSmooth) {
                runSmoothing();

            } else if (seekBar == sbLipstick || seekBar == sbBlush || seekBar == sbEyeBrow || seekBar == sbEyeLash || seekBar == sbEyeShadow) {
                applyMakeup();
            }
        }

        @Override
        public void c(int progress, float progressFloat) {
        }
    }

    /**
     * Builds the filter from the clicked index and sets it on the GPU view. No engine pass runs,
     * so the busy flag is not consulted.
     */
    class FilterSelectListener implements FilterAdapter.OnFilterClickListener {
        @Override
        public void onFilterClick(FilterManager.FilterType filterType, int idx) {
            ivInstafilter.setFilter(FilterManager.createFilter(getActivity(), idx));
        }
    }

    /**
     * Palette listeners share one pattern: store the picked item's value in the engine, start a
     * makeup pass, then show the strength bar only for a non-zero value. The value is stored even
     * when the pass is dropped as busy, so the next pass that runs picks it up.
     */
    class LipstickSelectListener implements OnItemSelectListener {

        @Override
        public void onItemSelected(Object obj) {
            PaletteItem color = (PaletteItem) obj;
            makeupEngine.lipstickColor = color.value;
            applyMakeup();

            sbLipstick.setVisibility(makeupEngine.lipstickColor == 0 ? View.GONE : View.VISIBLE);
        }
    }

    class BlushSelectListener implements OnItemSelectListener {

        @Override
        public void onItemSelected(Object obj) {
            PaletteItem color = (PaletteItem) obj;
            makeupEngine.blushColor = color.value;
            applyMakeup();

            sbBlush.setVisibility(makeupEngine.blushColor == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Brow and eyelash items set a style value. Their colors are fixed once in onViewCreated and
     * no listener changes them.
     */
    class BrowSelectListener implements OnItemSelectListener {

        @Override
        public void onItemSelected(Object obj) {
            PaletteItem color = (PaletteItem) obj;
            makeupEngine.browStyle = color.value;
            applyMakeup();

            sbEyeBrow.setVisibility(makeupEngine.browStyle == 0 ? View.GONE : View.VISIBLE);
        }
    }

    class EyeLashSelectListener implements OnItemSelectListener {
        @Override
        public void onItemSelected(Object obj) {
            PaletteItem color = (PaletteItem) obj;
            makeupEngine.eyeLashStyle = color.value;
            applyMakeup();

            sbEyeLash.setVisibility(makeupEngine.eyeLashStyle == 0 ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * Iris has no strength bar, so only the value is stored and applied.
     */
    class IrisSelectListener implements OnItemSelectListener {
        @Override
        public void onItemSelected(Object obj) {
            PaletteItem color = (PaletteItem) obj;
            makeupEngine.irisStyle = color.value;
            applyMakeup();
        }
    }

    /**
     * Posted when no face is found. This way leaving the screen happens after onViewCreated
     * returns, not in the middle of view creation.
     */
    class BackPressRunnable implements Runnable {
        @Override
        public void run() {
            getActivity().onBackPressed();
        }
    }

    /**
     * Runs on a saveTask worker. Gets a bitmap from ivInstafilter.a at originalBitmap's width and
     * height. Unless isPreviewMode, it writes the bitmap to a new output path and adds it to the
     * gallery; in both cases it recycles the bitmap. Returns the saved path, or null for previews
     * and when an InterruptedException is caught.
     */
    private String renderResult(boolean isPreviewMode) {
        String resultPath = null;
        try {
            // Start and completion timestamps around the render call are printed to standard
            // output for timing.
            System.out.println("start:" + System.currentTimeMillis());
            Bitmap result = ivInstafilter.a(originalBitmap.getWidth(), originalBitmap.getHeight());
            System.out.println("complete: " + System.currentTimeMillis());

            if (!isPreviewMode) {
                resultPath = bitmapHelper.saveBitmap(result, BitmapHelper.getInstance().createOutputPath(getActivity()).toString());
                bitmapHelper.addToGallery(getActivity(), resultPath);
            }
            // Recycled as soon as it is written, since only the file path is passed on.
            result.recycle();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return resultPath;
    }

    /**
     * Renders on the thread pool after cancelling any earlier saveTask. A final save is dropped
     * while the busy flag is set; a preview skips that check. When a final save finishes, the bars
     * are released and the save screen opens with the written path and the source imagePath.
     */
    private void saveImage(final boolean isPreviewMode) {
        if (isPreviewMode || progressBar.getVisibility() != View.VISIBLE) {
            if (saveTask != null) {
                saveTask.cancel(true);
            }
            saveTask = new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... voids) {

                    return renderResult(isPreviewMode);
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    // Preview renders neither show nor clear the busy state, so a pass started
                    // during one stays marked busy.
                    if (!isPreviewMode) {
                        progressBar.setVisibility(View.VISIBLE);
                        sbSmooth.setEnabled(false);
                        sbLipstick.setEnabled(false);
                        sbBlush.setEnabled(false);
                        sbEyeBrow.setEnabled(false);
                        sbEyeLash.setEnabled(false);
                        sbEyeShadow.setEnabled(false);
                    }
                }

                @Override
                protected void onPostExecute(String path) {
                    super.onPostExecute(path);
                    // The activity check keeps a task that finishes after detachment from touching
                    // views or casting a null activity.
                    if (getActivity() != null && !isPreviewMode) {
                        progressBar.setVisibility(View.GONE);
                        sbSmooth.setEnabled(true);
                        sbLipstick.setEnabled(true);
                        sbBlush.setEnabled(true);
                        sbEyeBrow.setEnabled(true);
                        sbEyeLash.setEnabled(true);
                        sbEyeShadow.setEnabled(true);
                        // A null path means nothing was written, so the save screen stays closed.
                        if (path != null) {

                            ((FragmentHostActivity) getActivity()).startSubActivity(You_Cam_SaveFragment.class.getName(), You_Cam_SaveFragment.newArguments(path, imagePath));
                        }
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Runs on the main thread after the sparkle view has been made visible. Stopping a running
     * animation first makes start() replay it from the first frame.
     */
    class SparkleRunnable implements Runnable {
        @Override
        public void run() {
            AnimationDrawable frameAnimation = (AnimationDrawable) viewSparkleEffect.getBackground();
            if (frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
            frameAnimation.start();
            // A new player is created for each call, and its completion listener releases it once
            // the sound has played.
            MediaPlayer mPlayer = MediaPlayer.create(getActivity(), R.raw.magic);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mPlayer.start();

        }
    }

    /**
     * Scales source to fit inside dest while keeping its aspect ratio. It fills the width first
     * and derives the height; if that height overflows, it fills the height instead. Source
     * 1000x750 (aspect 1.333) in dest 1080x1500 gives 1080x810. In dest 1080x700 the derived 810
     * is too tall, so the result is 933x700 after truncation.
     */
    public Point fitSize(Point source, Point dest) {
        float sourceAsp = (float) source.x / source.y;
        float dx, dy;
        dx = dest.x;
        dy = dx / sourceAsp;
        if (dy > dest.y) {
            dy = dest.y;
            dx = dy * sourceAsp;
        }
        return new Point((int) dx, (int) dy);
    }

    public void goBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * Done and beautify are ignored while the busy flag is set; back always works.
     */
    @OnClick({R.id.fabBack, R.id.fabDone, R.id.beautyAuto})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabBack:
                getActivity().onBackPressed();
                break;
            case R.id.fabDone:
                if (progressBar.getVisibility() != View.VISIBLE) {
                    // With an ad ready, the save waits until the ad is dismissed, and the ad is
                    // reloaded at that point. Without a ready ad, the save starts at once.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                interstitialAd.loadAd();
                                saveImage(false);

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                        interstitialAd.show();
                    } else {
                        saveImage(false);
                    }
                }
                break;
            case R.id.beautyAuto:
                if (progressBar.getVisibility() != View.VISIBLE) {
                    // The flag is flipped before toggleBeautify, so the icon, the label color and
                    // the smoothing rerun all follow the new state.
                    makeupEngine.beautifyEnabled = !makeupEngine.beautifyEnabled;
                    toggleBeautify();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either a string of digits, which onViewCreated reads as a drawable resource id, or a
        // file path. It is also passed on to the save screen.
        imagePath = getArguments().getString("SELECTED_IMAGES");

        bitmapHelper = BitmapHelper.getInstance();
        imageLoader = ImageLoader.getInstance();
        colorSource = MakeupPalette.getInstance(getResources());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((FragmentHostActivity) getActivity()).getNavigationDrawer().disable();

        View view = inflater.inflate(R.layout.frag_makeup, container, false);
        // Must run before anything touches the @BindView fields.
        ButterKnife.bind(this, view);

        // The ad starts loading together with the view, so it may be ready by the time a tab,
        // beautify or done prompt checks isAdLoaded.
        interstitialAd = new InterstitialAd(getContext(), ServerConfig.interstitialAdPlacementId);
        interstitialAd.loadAd();

        return view;
    }

    @Override
    public void onDestroy() {
        // A cancelled AsyncTask receives onCancelled instead of onPostExecute, so these tasks skip
        // their view updates after destruction.
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        if (smoothTask != null) {
            smoothTask.cancel(true);
        }
        if (applyTask != null) {
            applyTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers a one-shot layout listener. It runs on a later layout pass, after
        // originalBitmap below has been decoded, and it reads that bitmap.
        fitViewToImage(flMain);
        imgCompare.setOnTouchListener(new CompareTouchListener());

        // A digits-only string is parsed as a resource id; anything else is decoded from the file.
        originalBitmap = TextUtils.isDigitsOnly(imagePath) ? bitmapHelper.decodeResource(getResources(), Integer.parseInt(imagePath)) : bitmapHelper.decodeFile(imagePath, 1000, 1000);

        // Mutable copy with the same config. The face points and the engine use this copy, which
        // leaves originalBitmap as decoded.
        Bitmap rgbaBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);

        facePoints = Feature.a(getActivity(), rgbaBitmap, imagePath);

        // With no points, a message is shown and the screen is left. Returning here skips engine
        // creation, adapters and bar listeners.
        if (facePoints.length <= 0) {
            Toast.makeText(getActivity(), R.string.no_face_detected, Toast.LENGTH_LONG).show();
            ivInstafilter.post(new BackPressRunnable());
            return;
        }

        // Reused when the view is rebuilt for the same fragment instance, so earlier edits
        // survive.
        if (makeupEngine == null) {
            makeupEngine = new MakeupEngine(getActivity(), rgbaBitmap, facePoints);
        }
        // Shows the engine's result before any pass has run.
        ivInstafilter.setImage(makeupEngine.getResultBitmap());

        // filter start
        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(getActivity(), progressBar, FilterManager.getAllFilterTypes(), new FilterSelectListener());
        }

        rvFilters.setAdapter(filterAdapter);
        // filter end

        // lipstick start
        rvLipstick.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Each category starts on its second palette item, index 1. That value goes into the
        // engine, and 1 is passed to the adapter. On later rebuilds the adapter already exists, so
        // these defaults are not reapplied.
        if (lipstickAdapter == null) {
            makeupEngine.lipstickColor = colorSource.getLipstickItems()[1].value;
            lipstickAdapter = new ColorAdapter(getActivity(), progressBar, 1, colorSource.getLipstickItems(), new LipstickSelectListener());
        }

        rvLipstick.setAdapter(lipstickAdapter);
        // lipstick end

        // blush start
        rvBlush.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        if (blushAdapter == null) {
            // The blush shape here and the brow and lash colors below are set only once.
            makeupEngine.blushShape = Makeup.a.DISK;
            makeupEngine.blushColor = colorSource.getBlushItems()[1].value;
            blushAdapter = new ColorAdapter(getActivity(), progressBar, 1, colorSource.getBlushItems(), new BlushSelectListener());
        }

        rvBlush.setAdapter(blushAdapter);
        // blush end

        // brow start
        rvEyeBrow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        if (browAdapter == null) {
            makeupEngine.browStyle = colorSource.getEyeBrowItems()[1].value;
            makeupEngine.browColor = Color.BLACK;
            browAdapter = new ColorAdapter(getActivity(), progressBar, 1, colorSource.getEyeBrowItems(), new BrowSelectListener());
        }

        rvEyeBrow.setAdapter(browAdapter);
        // brow end

        // eyelash start
        rvEyeLash.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        if (eyeLashAdapter == null) {
            makeupEngine.eyeLashStyle = colorSource.getEyeLashItems()[1].value;
            makeupEngine.eyeLashColor = Color.BLACK;
            eyeLashAdapter = new ColorAdapter(getActivity(), progressBar, 1, colorSource.getEyeLashItems(), new EyeLashSelectListener());
        }

        rvEyeLash.setAdapter(eyeLashAdapter);
        // eyelash end

        // iris start
        rvIris.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        if (irisAdapter == null) {
            makeupEngine.irisStyle = colorSource.getIrisItems()[1].value;
            irisAdapter = new ColorAdapter(getActivity(), progressBar, 1, colorSource.getIrisItems(), new IrisSelectListener());
        }

        rvIris.setAdapter(irisAdapter);
        // iris end


        // eyeshadow start
        rvEyeShadow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));


        rvEyeShadow.setAdapter(eyeShadowAdapter);
        // eyeshadow end

        RecyclerViewHelper.setUp(rvFilters, RecyclerViewHelper.HORIZONTAL);
        RecyclerViewHelper.setUp(rvLipstick, RecyclerViewHelper.HORIZONTAL);
        RecyclerViewHelper.setUp(rvBlush, RecyclerViewHelper.HORIZONTAL);
        RecyclerViewHelper.setUp(rvEyeBrow, RecyclerViewHelper.HORIZONTAL);
        RecyclerViewHelper.setUp(rvEyeLash, RecyclerViewHelper.HORIZONTAL);
        RecyclerViewHelper.setUp(rvIris, RecyclerViewHelper.HORIZONTAL);
        RecyclerViewHelper.setUp(rvEyeShadow, RecyclerViewHelper.HORIZONTAL);

        // Initial strengths are set before the listeners are attached, so setting them starts no
        // pass. The first pass comes from runSmoothing below.
        sbLipstick.setProgress(70);
        sbBlush.setProgress(60);
        sbEyeBrow.setProgress(60);
        sbEyeLash.setProgress(70);
        sbEyeShadow.setProgress(70);
        sbSmooth.setProgress(15);

        sbSmooth.setOnProgressChangedListener(new SeekBarListener(sbSmooth));
        sbLipstick.setOnProgressChangedListener(new SeekBarListener(sbLipstick));
        sbBlush.setOnProgressChangedListener(new SeekBarListener(sbBlush));
        sbEyeBrow.setOnProgressChangedListener(new SeekBarListener(sbEyeBrow));
        sbEyeLash.setOnProgressChangedListener(new SeekBarListener(sbEyeLash));
        sbEyeShadow.setOnProgressChangedListener(new SeekBarListener(sbEyeShadow));
        // Starts the smoothing-then-makeup chain. The first makeup completion plays the sparkle,
        // renders a preview and may remove the eye tabs.
        runSmoothing();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes MakeupTab.values(): position 0 is BEAUTYFI, 1 is
                // FILTERS, 2 is LIPSTICK, and so on.
                selectTab(MakeupTab.values()[tab.getPosition()]);
                updateTabIcon(true, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabIcon(false, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Only tab 0 gets the selected icon at start, matching selectTab(BEAUTYFI) below. Every
        // tab also gets the configured font.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == 0) {

                updateTabIcon(true, i);
            } else {
                updateTabIcon(false, i);
            }
            applyTabFont(i);
        }

        // Shows the smoothing bar panel. toggleBeautify then sets the button's icon and label
        // color; its runSmoothing finds the pass started above already marked busy and returns.
        selectTab(MakeupTab.BEAUTYFI);
        toggleBeautify();
    }

    /**
     * Relies on TabLayout's child layout: child 0 holds the tab views, and each tab view has its
     * icon at child 0 and its label at child 1. The typeface is loaded from Calligraphy's
     * configured font path on every call.
     */
    private void applyTabFont(int index) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
        TextView tabLabel = (TextView) vgTab.getChildAt(1);

        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), CalligraphyConfig.get().getFontPath());
        tabLabel.setTypeface(typeface);
    }

    /**
     * A selected tab gets its hover icon and an unselected tab its plain icon. Selecting tab 0, 2,
     * 4 or 6 while an ad is loaded shows the ad first, and the hover icon is set only after
     * dismissal. Tabs 1, 3 and 5 change at once. Index 7, EYE_SHADOW, has no icon branch, so its
     * icon is left as is.
     */
    private void updateTabIcon(boolean isSelected, final int index) {
        if (isSelected) {
            if (index == 0) {
                // Each prompt replaces the interstitial's single listener, so on dismissal only
                // the latest prompt's callback runs.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Reloading on dismissal lets the next prompt find an ad ready.
                            interstitialAd.loadAd();
                            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                            ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                            ImageView img = (ImageView) vgTab.getChildAt(0);
                            img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.beautify_hover));
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    interstitialAd.show();
                } else {
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                    ImageView img = (ImageView) vgTab.getChildAt(0);
                    img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.beautify_hover));
                }
            } else if (index == 1) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                ImageView img = (ImageView) vgTab.getChildAt(0);
                img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.filter_hover));
            } else if (index == 2) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            interstitialAd.loadAd();
                            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                            ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                            ImageView img = (ImageView) vgTab.getChildAt(0);
                            img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.lipstick_hover));
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    interstitialAd.show();
                } else {
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                    ImageView img = (ImageView) vgTab.getChildAt(0);
                    img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.lipstick_hover));
                }
            } else if (index == 3) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                ImageView img = (ImageView) vgTab.getChildAt(0);
                img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.blush_hover));
            } else if (index == 4) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            interstitialAd.loadAd();
                            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                            ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                            ImageView img = (ImageView) vgTab.getChildAt(0);
                            img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.contact_lens_hover));
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    interstitialAd.show();
                } else {
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                    ImageView img = (ImageView) vgTab.getChildAt(0);
                    img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.contact_lens_hover));
                }
            } else if (index == 5) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                ImageView img = (ImageView) vgTab.getChildAt(0);
                img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.eyebrow_hover));
            } else if (index == 6) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            interstitialAd.loadAd();
                            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                            ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                            ImageView img = (ImageView) vgTab.getChildAt(0);
                            img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.eyelash_hover));
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    interstitialAd.show();
                } else {
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                    ImageView img = (ImageView) vgTab.getChildAt(0);
                    img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.eyelash_hover));
                }
            }
        } else {
            // Unselected tabs switch to the plain icon without any ad prompt.
            if (index == 0) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                ImageView img = (ImageView) vgTab.getChildAt(0);
                img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.beautify));
            } else if (index == 1) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                ImageView img = (ImageView) vgTab.getChildAt(0);
                img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.filter));
            } else if (index == 2) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                ImageView img = (ImageView) vgTab.getChildAt(0);
                img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.lipstick));
            } else if (index == 3) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                ImageView img = (ImageView) vgTab.getChildAt(0);
                img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.blush));
            } else if (index == 4) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                ImageView img = (ImageView) vgTab.getChildAt(0);
                img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.contact_lens));
            } else if (index == 5) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                ImageView img = (ImageView) vgTab.getChildAt(0);
                img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.eyebrow));
            } else if (index == 6) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(index);
                ImageView img = (ImageView) vgTab.getChildAt(0);
                img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.eyelash));
            }
        }

    }

    /**
     * Hides the previous tab's panel and records the new tab. Then it hides all five makeup bars
     * and shows the new tab's bar only if its setting is set: a non-zero color or style, or a
     * non-null eye shadow. BEAUTYFI needs no bar case because its panel is the smoothing bar
     * itself; FILTERS and IRIS have no bar.
     */
    @SuppressLint("WrongConstant")
    private void setCurrentTab(View tabContent, MakeupTab makeupTab) {
        if (currentTab != null) {
            if (currentTab == MakeupTab.BEAUTYFI) {
                PanelAnimator.getInstance().hide(sbSmooth, null);
            } else if (currentTab == MakeupTab.LIPSTICK) {
                PanelAnimator.getInstance().hide(rvLipstick, null);
            } else if (currentTab == MakeupTab.BLUSHES) {
                PanelAnimator.getInstance().hide(rvBlush, null);
            } else if (currentTab == MakeupTab.BROWS) {
                PanelAnimator.getInstance().hide(rvEyeBrow, null);
            } else if (currentTab == MakeupTab.EYElASH) {
                PanelAnimator.getInstance().hide(rvEyeLash, null);
            } else if (currentTab == MakeupTab.IRIS) {
                PanelAnimator.getInstance().hide(rvIris, null);
            } else if (currentTab == MakeupTab.EYE_SHADOW) {
                PanelAnimator.getInstance().hide(rvEyeShadow, null);
            } else if (currentTab == MakeupTab.FILTERS) {
                PanelAnimator.getInstance().hide(rvFilters, null);
            }
        }

        currentTab = makeupTab;

        // hide all
        sbLipstick.setVisibility(View.GONE);
        sbBlush.setVisibility(View.GONE);
        sbEyeBrow.setVisibility(View.GONE);
        sbEyeLash.setVisibility(View.GONE);
        sbEyeShadow.setVisibility(View.GONE);

        if (makeupTab == MakeupTab.LIPSTICK && makeupEngine.lipstickColor != 0) {
            sbLipstick.setVisibility(View.VISIBLE);
        } else if (makeupTab == MakeupTab.BLUSHES && makeupEngine.blushColor != 0) {
            sbBlush.setVisibility(View.VISIBLE);
        } else if (makeupTab == MakeupTab.BROWS && makeupEngine.browStyle != 0) {
            sbEyeBrow.setVisibility(View.VISIBLE);
        } else if (makeupTab == MakeupTab.EYElASH && makeupEngine.eyeLashStyle != 0) {
            sbEyeLash.setVisibility(View.VISIBLE);
        } else if (makeupTab == MakeupTab.EYE_SHADOW && makeupEngine.eyeShadow != null) {
            sbEyeShadow.setVisibility(View.VISIBLE);
        }

        if (tabContent != null) {
            if (tabContent.getVisibility() != View.VISIBLE) {
                tabContent.setVisibility(View.VISIBLE);
            }
            PanelAnimator.getInstance().show(tabContent, null);
        }
    }

    /**
     * Maps each tab to the panel holding its controls and passes both to setCurrentTab. The
     * default branch returns without changing the current tab.
     */
    private void selectTab(MakeupTab makeupTab) {
        View tabContent;
        switch (makeupTab) {
            case BEAUTYFI:
                tabContent = sbSmooth;
                break;
            case FILTERS:
                tabContent = rvFilters;
                break;
            case LIPSTICK:
                tabContent = rvLipstick;
                break;
            case BLUSHES:
                tabContent = rvBlush;
                break;
            case IRIS:
                tabContent = rvIris;
                break;
            case BROWS:
                tabContent = rvEyeBrow;
                break;
            case EYElASH:
                tabContent = rvEyeLash;
                break;
            case EYE_SHADOW:
                tabContent = rvEyeShadow;
                break;
            default:
                return;
        }
        setCurrentTab(tabContent, makeupTab);
    }

    /**
     * Measures the frame once, on its first layout pass, and resizes it to the image's aspect
     * ratio using fitSize. Any height freed by the resize is added to the bottom toolbar.
     */
    private void fitViewToImage(final View viewRoot) {
        if (viewRoot != null) {
            ViewTreeObserver viewTreeObserver = viewRoot.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // The listener removes itself first, so the layout changes it requests
                            // below do not run it again. The newer removal method exists only from
                            // API 16 (JELLY_BEAN), hence the version check.
                            viewRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            viewRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        }
                        viewSize = new Point(viewRoot.getWidth(), viewRoot.getHeight());
                        Point fitSize = fitSize(new Point(originalBitmap.getWidth(), originalBitmap.getHeight()), viewSize);
                        ViewGroup.LayoutParams lp = viewRoot.getLayoutParams();
                        lp.width = fitSize.x;
                        lp.height = fitSize.y;
                        viewRoot.setLayoutParams(lp);


                        int bottomToolbarHeight;
                        // The height the fitted image leaves free in the frame goes to the bottom
                        // toolbar.
                        if (viewRoot.getHeight() > fitSize.y) {
                            // getHeight still returns the frame's height from before the resize,
                            // because setLayoutParams only takes effect on the next layout.
                            // Example: frame 1500, fitted 810, toolbar 200 gives 200 + 690 = 890.
                            // When the image already fills the height, the toolbar keeps its size.
                            int heightToRemoveByImageWidth = viewRoot.getHeight() - fitSize.y;
                            bottomToolbarHeight = (bottomToolbar.getHeight() + heightToRemoveByImageWidth);

                            // Capped at one third of the frame height using integer division, so
                            // in the example 890 becomes 1500 / 3 = 500.
                            if (bottomToolbarHeight >= (viewRoot.getHeight() / 3)) {
                                bottomToolbarHeight = (viewRoot.getHeight() / 3);
                            }
                            ViewGroup.LayoutParams toolbarParams = bottomToolbar.getLayoutParams();
                            toolbarParams.height = bottomToolbarHeight;
                            bottomToolbar.setLayoutParams(toolbarParams);
                        }
                    }
                });
            }
        }
    }

    /**
     * Updates the beautify button and reruns smoothing. When beautify is turned off and an ad is
     * loaded, the icon set below still holds the old drawable; the new one is set once the ad is
     * dismissed.
     */
    private void toggleBeautify() {
        int tabTitleColor;

        // When enabled, the label uses the accent color and the plain smoothing icon; when
        // disabled, it uses the theme color and the hover icon.
        if (makeupEngine.beautifyEnabled) {
            tabTitleColor = ContextCompat.getColor(getActivity(), R.color.colorAccent);
            smoothDrawable = ContextCompat.getDrawable(getActivity(), R.mipmap.smoothing);
        } else {
            tabTitleColor = ContextCompat.getColor(getActivity(), R.color.themeColor);
            // Disabling with an ad ready shows the ad, while the label color and the smoothing
            // rerun still happen right away.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialAd.loadAd();
                        smoothDrawable = ContextCompat.getDrawable(getActivity(), R.mipmap.smoothing_hover);
                        ((ImageView) beautyAuto.getChildAt(0)).setImageDrawable(smoothDrawable);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                interstitialAd.show();
            } else {
                smoothDrawable = ContextCompat.getDrawable(getActivity(), R.mipmap.smoothing_hover);
            }
        }
        ((ImageView) beautyAuto.getChildAt(0)).setImageDrawable(smoothDrawable);
        ((TextView) beautyAuto.getChildAt(1)).setTextColor(tabTitleColor);

        // Smoothing is rerun after every toggle; the call returns at once while another pass is
        // busy.
        runSmoothing();
    }

    /**
     * Starts a background smoothing pass with the bar value times ten, so progress 15 gives 150.
     * The request is dropped while busy. onPreExecute marks the busy state and disables the bars.
     * onPostExecute clears both and then starts a makeup pass, so a makeup pass always follows a
     * completed smoothing pass.
     */
    private void runSmoothing() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            final float smoothValue = sbSmooth.getProgress() * 10f;

            if (smoothTask != null) {
                smoothTask.cancel(true);
            }
            smoothTask = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    makeupEngine.smooth(smoothValue);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    progressBar.setVisibility(View.VISIBLE);
                    sbSmooth.setEnabled(false);
                    sbLipstick.setEnabled(false);
                    sbBlush.setEnabled(false);
                    sbEyeBrow.setEnabled(false);
                    sbEyeLash.setEnabled(false);
                    sbEyeShadow.setEnabled(false);
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // Once detached, the UI work is skipped, and the chained makeup pass with it.
                    if (getActivity() != null) {
                        progressBar.setVisibility(View.GONE);
                        sbSmooth.setEnabled(true);
                        sbLipstick.setEnabled(true);
                        sbBlush.setEnabled(true);
                        sbEyeBrow.setEnabled(true);
                        sbEyeLash.setEnabled(true);
                        sbEyeShadow.setEnabled(true);

                        // Must come after the busy flag reset above; otherwise applyMakeup would
                        // see the indicator visible and return without running.
                        applyMakeup();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Runs the engine's makeup pass in the background and shows the result. The request is dropped
     * while busy, and onPreExecute marks busy and disables the bars, as in runSmoothing.
     */
    private void applyMakeup() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            if (applyTask != null) {
                applyTask.cancel(true);
            }
            applyTask = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    makeupEngine.applyMakeup();
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    // Bar values are copied into the engine here, on the main thread, before the
                    // worker starts. Lipstick is progress plus 80, so 70 gives 150. Blush is
                    // progress over five times the max, so 60 with a max of 100 gives 0.12. Brows,
                    // lashes and eye shadow are progress over max, so 60 of 100 gives 0.6.
                    makeupEngine.lipstickAmount = sbLipstick.getProgress() + 80;
                    makeupEngine.blushAmount = sbBlush.getProgress() / (sbBlush.getMax() * 5f);
                    makeupEngine.browAmount = sbEyeBrow.getProgress() / (float) sbEyeBrow.getMax();
                    makeupEngine.eyeLashAmount = sbEyeLash.getProgress() / (float) sbEyeLash.getMax();
                    makeupEngine.eyeShadowAmount = sbEyeShadow.getProgress() / (float) sbEyeShadow.getMax();

                    progressBar.setVisibility(View.VISIBLE);
                    sbSmooth.setEnabled(false);
                    sbLipstick.setEnabled(false);
                    sbBlush.setEnabled(false);
                    sbEyeBrow.setEnabled(false);
                    sbEyeLash.setEnabled(false);
                    sbEyeShadow.setEnabled(false);
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    if (getActivity() != null) {
                        progressBar.setVisibility(View.GONE);
                        // The finished result replaces the image in the filter view.
                        ivInstafilter.setImage(makeupEngine.getResultBitmap());
                        sbSmooth.setEnabled(true);
                        sbLipstick.setEnabled(true);
                        sbBlush.setEnabled(true);
                        sbEyeBrow.setEnabled(true);
                        sbEyeLash.setEnabled(true);
                        sbEyeShadow.setEnabled(true);


                        // The sparkle view's visibility gates a block that runs only on the first
                        // completed makeup pass.
                        if (viewSparkleEffect.getVisibility() != View.VISIBLE) {

                            viewSparkleEffect.setVisibility(View.VISIBLE);
                            viewSparkleEffect.post(new SparkleRunnable());

                            // The preview render writes no file, and its returned path is null.
                            saveImage(true);

                            // without eye makeup support, fall back to the first tab and drop the eye tabs
                            if (!makeupEngine.eyeMakeupAvailable) {
                                // The first tab is selected before any removal. EYElASH, at
                                // position 6, is removed before BROWS, at position 5, so the lower
                                // index still points at the brow tab when it is removed.
                                tabLayout.getTabAt(0).select();
                                tabLayout.removeTabAt(MakeupTab.EYElASH.ordinal());
                                tabLayout.removeTabAt(MakeupTab.BROWS.ordinal());
                            }
                        }
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
