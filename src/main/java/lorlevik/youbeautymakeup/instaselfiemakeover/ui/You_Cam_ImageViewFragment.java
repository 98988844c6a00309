/*
 * Shows a list of GalleryItem photos in a ViewPager with an "n/total" counter, and lets the user
 * share or delete the photo in view; the list and start index arrive in the arguments as "list"
 * and "pos". PageChangeListener keeps currentPosition in step with the pager and refreshes the
 * counter, and both the share and delete buttons read photos at currentPosition. Deleting goes
 * through a confirm dialog. After that it either waits for a loaded interstitial to be dismissed
 * or acts at once: it removes the item, notifies the adapter, deletes the file and backs out when
 * the list is empty. onCreate must run before onViewCreated, because it sets up the list, the
 * counter buffer and the share helper that the view setup uses.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.util.ArrayList;

import unnamed.FragmentHostActivity;
import unnamed.MediaStoreHelper;
import unnamed.GalleryItem;
import unnamed.PhotoPagerAdapter;
import unnamed.ServerConfig;
import unnamed.ShareHelper;
import unnamed.RecyclerViewHelper;

public class You_Cam_ImageViewFragment extends Fragment {

    /**
     * These are filled by the generated binding when onCreateView calls ButterKnife.bind, so they
     * are null before then.
     */
    @BindView(R.id.pager) ViewPager mPager;
    @BindView(R.id.toolbar) View toolbar;
    @BindView(R.id.toolbarBottom) View toolbarBottom;
    @BindView(R.id.txtPhotoPos) TextView txtPhotoPos;
    /**
     * startPosition is the page the pager opens on in onViewCreated; currentPosition is the page
     * last reported by the listener, and it indexes photos for share and delete.
     */
    private int startPosition, currentPosition;
    private ArrayList<GalleryItem> photos;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * It is created once with the fragment, so the same listener instance is added to each new
     * pager in onViewCreated.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();

    /**
     * One buffer, created in onCreate, is reused for every counter update, because scroll events
     * arrive many times per swipe.
     */
    private StringBuffer positionBuilder;

    private ShareHelper shareHelper;
    /**
     * It is picked in onViewCreated and read by PhotoPageTransformer on every frame of a swipe;
     * the switch there handles 1, 2 and 3 and leaves the page untouched for any other value.
     */
    private int transitionStyle;

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override public void onPageScrollStateChanged(int state)
        {
        }

        /**
         * This fires repeatedly during a drag with the leftmost visible page as position, so the
         * counter follows the drag before the swipe settles.
         */
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            currentPosition = position;
            updatePositionText();
        }

        @Override public void onPageSelected(int position)
        {
            currentPosition = position;
            updatePositionText();
        }
    }

    /**
     * Builds a one-based position over the list size; for example, currentPosition 0 with 5 photos
     * shows "1/5". The buffer is cleared first so old text is not appended to.
     */
    private void updatePositionText()
    {
        if (positionBuilder.length() > 0) {
            positionBuilder.delete(0, positionBuilder.length());
        }

        positionBuilder.append(currentPosition + 1).append("/").append(photos.size());
        txtPhotoPos.setText(new String(positionBuilder));
    }

    /**
     * Passed to the adapter as the page tap handler, it toggles both bars by translationY. When
     * the top bar sits at 0, it slides up by its own height and the bottom bar slides down by its
     * own height; otherwise both return to 0, because dest keeps its default.
     */
    class ToolbarToggleListener implements View.OnClickListener {

        @Override public void onClick(View v)
        {
            float y = toolbar.getTranslationY();
            float dest = 0;
            ViewPropertyAnimator animator;
            // Only the top bar's offset is tested, so the bars are expected to move together.
            if (y == 0) {
                toolbar.animate().translationY(-toolbar.getHeight());
                animator = toolbarBottom.animate();
                dest = toolbarBottom.getHeight();
            } else {
                toolbar.animate().translationY(0);
                animator = toolbarBottom.animate();
            }
            animator.translationY(dest);
        }
    }

    /**
     * Cancel has no listener and only closes the dialog; OK runs DeleteConfirmListener against
     * whatever currentPosition is at the moment of the click.
     */
    private void showDeleteDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.do_you_want_to_delete));
        builder.setMessage(getString(R.string.this_photo_will_deleted_permanently));
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DeleteConfirmListener());
        builder.show();
    }

    class DeleteConfirmListener implements DialogInterface.OnClickListener {

        @Override public void onClick(DialogInterface dialog, int which)
        {
            // The item is captured in a final local, so the ad listener below removes this photo
            // even if currentPosition changes while the ad is up.
            final GalleryItem photo = photos.get(currentPosition);
            MediaStoreHelper.getInstance().markDeleted(photo.getPath());

            // With an interstitial ready, the list, adapter and file changes wait for the ad to be
            // dismissed; otherwise they run at once, and both paths follow the same order.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) { }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // A new ad is requested right away, so a later delete can show one.
                        interstitialAd.loadAd();
                        // The photo is dropped from the list and the adapter is notified before
                        // the file is deleted, so the pager stops showing the page first.
                        photos.remove(photo);
                        mPager.getAdapter().notifyDataSetChanged();
                        MediaStoreHelper.getInstance().deleteFile(
                                getActivity().getContentResolver(),
                                new File(photo.getPath()));
                        // With no photos left there is nothing to page through, so the fragment
                        // backs out.
                        if (photos.size() == 0) {
                            getActivity().onBackPressed();
                        }
                    }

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
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                interstitialAd.show();
            } else {
                photos.remove(photo);
                mPager.getAdapter().notifyDataSetChanged();
                MediaStoreHelper.getInstance().deleteFile(
                        getActivity().getContentResolver(),
                        new File(photo.getPath()));
                if (photos.size() == 0) {
                    getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * Clicks reach this method through the generated binding's debouncing listeners, and the
     * method tells the buttons apart by view id.
     */
    @OnClick({R.id.btnBack, R.id.btnDelete, R.id.btnShare}) protected void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;
            case R.id.btnDelete:
                showDeleteDialog();
                break;
            case R.id.btnShare:
                shareHelper.share(getActivity(), photos.get(currentPosition).getPath(), null);
                break;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A missing "pos" reads as 0, so the pager then opens on the first photo.
        startPosition = getArguments().getInt("pos");
        photos = getArguments().getParcelableArrayList("list");
        shareHelper = ShareHelper.getInstance();
        positionBuilder = new StringBuffer();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ((FragmentHostActivity) getActivity()).getActionBarHelper().setupToolbar();
        View view = inflater.inflate(R.layout.frag_photo_view, container, false);
        ButterKnife.bind(this, view);
        // A new interstitial is created and loaded for each view, and the delete path shows it
        // only if isAdLoaded reports true.
        interstitialAd = new InterstitialAd(getContext(), ServerConfig.interstitialAdPlacementId);
        interstitialAd.loadAd();

        return view;
    }

    private InterstitialAd interstitialAd;

    @Override public void onDestroyView()
    {
        // Only the adapter is detached. pagerAdapter is kept and reused in onViewCreated when the
        // view is rebuilt, which opens on the photo shown now.
        mPager.setAdapter(null);
        startPosition = currentPosition;
        super.onDestroyView();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        shareHelper.preload(getActivity());
        transitionStyle = shareHelper.randomInRange(1, 3);
        // The adapter is built once per fragment instance and reused across view rebuilds.
        if (pagerAdapter == null) {
            pagerAdapter = new PhotoPagerAdapter(getActivity(), photos, new ToolbarToggleListener());
        }
        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(pageChangeListener);
        // This keeps up to three pages on each side alive, so nearby photos stay built while the
        // user swipes back and forth.
        mPager.setOffscreenPageLimit(3);
        mPager.setCurrentItem(startPosition, false);
        mPager.setPageTransformer(false, new PhotoPageTransformer());
        // currentPosition is set here directly, so share and delete target the start photo even
        // before any page event arrives.
        currentPosition = startPosition;
        RecyclerViewHelper.setUp(mPager);
    }

    /**
     * Here position is the page's offset from the centre in page widths: 0 when centred, -1 one
     * page to the left and 1 one page to the right.
     */
    public class PhotoPageTransformer implements ViewPager.PageTransformer {

        @Override public void transformPage(View view, float position) {

            switch (transitionStyle) {
                case 1:

                    if (position < -1) {    // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        view.setAlpha(0);

                    } else if (position <= 0 || position <= 1) {    // [-1,1]
                        // Alpha fades linearly with distance from the centre; for example,
                        // position -0.25 or 0.25 gives alpha 0.75.
                        view.setAlpha(position <= 0 ? position + 1 : 1 - position);

                    } else if (position > 1) {  // (1,+Infinity]
                        // This page is way off-screen to the right.
                        view.setAlpha(0);

                    } else if (position == 0) {
                        view.setAlpha(1);
                    }
                    break;

                case 2:

                    // Alpha falls with distance from the centre, so a page at ±0.5 is half
                    // transparent.
                    view.setAlpha(1 - Math.abs(position));

                    if (position < 0) {
                        // Both branches give scrollX = width × position, which scrolls the content
                        // inside the page in the swipe's direction; for example, width 1000 at
                        // position -0.3 gives -300.
                        view.setScrollX(-(int) (view.getWidth() * -position));

                    } else if (position > 0) {
                        view.setScrollX((int) (view.getWidth() * position));

                    } else {
                        view.setScrollX(0);

                    }

                    break;

                case 3:

                    // Pages at ±1 or beyond are shifted a further width × position along their
                    // side and hidden.
                    if (position <= -1) { // [-Infinity,-1]
                        // This page is way off-screen to the left.
                        view.setTranslationX(view.getWidth() * position);
                        view.setAlpha(0);

                    } else if (position >= 1) { // [1,+Infinity]
                        // This page is way off-screen to the right.
                        view.setTranslationX(view.getWidth() * position);
                        view.setAlpha(0);

                    } else if (position == 0) {
                        view.setTranslationX(view.getWidth() * position);
                        view.setAlpha(1);
                    } else {
                        // Translating by width × -position cancels the pager's own sliding, so the
                        // page holds still and cross-fades; for example, at 0.4 with width 1000 it
                        // moves -400 and has alpha 0.6.
                        view.setTranslationX(view.getWidth() * -position);
                        view.setAlpha(1 - Math.abs(position));
                    }
                    break;

            }
        }
    }
}
