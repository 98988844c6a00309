/*
 * Shows the saved images as a three-column staggered grid alongside a native ad. onViewCreated
 * shows the progress indicator and starts LoadFilesRunnable on a new thread. That runnable reads
 * every file in the save folder, measures each by decoding a small bitmap, sorts newest first and
 * posts UpdateUiRunnable to the UI thread, where updateView sets up GalleryAdapter or shows the
 * empty text. A tap opens You_Cam_ImageViewFragment with the whole list and the tapped index, and
 * a long click shows or hides the host's delete menu item depending on whether anything is
 * selected. requestDelete and handleBackPress act on the adapter's selectedItems.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;
import lorlevik.youbeautymakeup.instaselfiemakeover.adapter.GalleryAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ServerConfig;
import unnamed.FragmentHostActivity;
import unnamed.GalleryItem;
import unnamed.GalleryItemListener;
import unnamed.ImageManager;
import unnamed.RecyclerViewHelper;
import unnamed.StorageHelper;

public class You_Cam_CreationFragment extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txtEmpty)
    TextView txtEmpty;

    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;

    private GalleryAdapter galleryAdapter;
    private ArrayList<GalleryItem> items;
    /**
     * These runnables and the listener are created once per fragment instance and reused each time
     * the view is recreated.
     */
    private Runnable loadRunnable = new LoadFilesRunnable();

    private GalleryItemListener itemListener = new ItemListener();

    private Runnable updateRunnable = new UpdateUiRunnable();




    /**
     * Runs on a background thread. items is created on the first run and cleared on later ones, so
     * the list object keeps its identity across reloads.
     */
    class LoadFilesRunnable implements Runnable {
        @Override
        public void run() {
            String savePath = StorageHelper.getInstance().getSavePath(getActivity());
            File folder = new File(savePath);
            File[] files = folder.listFiles();

            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }

            for (int i = 0; i < files.length; i++) {
                // id is the file's index in listFiles order, taken before any skip, so ids can
                // have gaps. For example, files 0, 1 and 2 with file 1 undecodable give ids 0 and
                // 2.
                int id = i;
                String filePath = files[i].toString();
                long date = files[i].lastModified();

                // Decoded only to read the width and height for the staggered layout, so the
                // bitmap is recycled right away. A file that fails to decode is left out.
                Bitmap bitmap = ImageManager.getInstance().decodeBitmap(filePath, 10, 10);
                if (bitmap == null) continue;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                bitmap.recycle();

                items.add(new GalleryItem(id, date, filePath, width, height));
            }

            // Sorting happens before the post, so the UI only ever sees the list newest first.
            Collections.sort(items, new ModifiedDateComparator());

            // When the fragment is detached this is skipped, and the loaded list is not shown
            // until another load.
            if (getActivity() != null) {
                getActivity().runOnUiThread(updateRunnable);
            }
        }
    }

    /**
     * Orders newest first. For dates 200 and 100 the difference is 100, which is positive, so
     * compareByDate returns -1 and the 200 item comes first. The sign is read from the long
     * difference instead of casting it to int, which could lose the sign for large gaps.
     */
    class ModifiedDateComparator implements Comparator {
        private ModifiedDateComparator() {
        }

        public int compareByDate(GalleryItem a, GalleryItem b) {
            long ret = a.getDateModified() - b.getDateModified();
            if (ret > 0) {
                return -1;
            } else if (ret < 0) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            // This is a raw Comparator, so any element that is not a GalleryItem fails the cast
            // here.
            return compareByDate((GalleryItem) o1,
                    (GalleryItem) o2);
        }
    }

    class ItemListener implements GalleryItemListener {
        @Override
        public void onItemClick(Object data) {
            GalleryItem item = (GalleryItem) data;
            // The index is found by path rather than by reference; an unmatched path gives 0, the
            // first item.
            int pos = indexOf(item);
            Bundle bundle = new Bundle();
            bundle.putInt("pos", pos);
            // Passes the whole list so the viewer can page through every image, starting at pos.
            bundle.putParcelableArrayList("list", items);
            ((FragmentHostActivity) getActivity()).replaceFragmentZoom(You_Cam_ImageViewFragment.class.getName(), You_Cam_CreationFragment.class.getName(), bundle);
        }

        @Override
        public void onItemLongClick(Object data) {
            // The delete item stays visible while at least one item is selected. This method is
            // also called with null inside this class just to refresh that state.
            if (galleryAdapter.selectedItems == null || galleryAdapter.selectedItems.size() == 0) {
                //action mode off
                ((You_Cam_StartActivity) getActivity()).setDeleteMenuItemVisible(false);
            } else {
                //action mode on
                ((You_Cam_StartActivity) getActivity()).setDeleteMenuItemVisible(true);
            }
        }
    }

    /**
     * Posted from the load thread through runOnUiThread, so it touches views only on the UI
     * thread.
     */
    class UpdateUiRunnable implements Runnable {
        @Override
        public void run() {
            // The fragment may also have detached after this was posted.
            if (getActivity() == null) return;
            progressBar.setVisibility(View.GONE);
            updateView();
        }
    }

    /**
     * A linear scan that compares paths with equals and returns the first match, or 0 when nothing
     * matches or the list is empty.
     */
    private int indexOf(GalleryItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPath().equals(item.getPath())) {
                return i;
            }
        }
        return 0;
    }




    // ads part start
    private LinearLayout adContainer;
    private LinearLayout adView;
    private NativeAd nativeAd;
    /**
     * Fills the fragment's ad container once the ad loads. The ad is destroyed with the view, so a
     * load still on its way then never arrives.
     */
    private void loadNativeAd(final View root) {
        // Created anew each time the view is created; onDestroyView destroys this instance.
        nativeAd = new NativeAd(getActivity(), ServerConfig.nativeAdPlacementId);
        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // root is the fragment view captured when the load started, so the ad is placed
                // into that view.
                adContainer = root.findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                adView = (LinearLayout) inflater.inflate(R.layout.native120, adContainer, false);
                adContainer.addView(adView);
                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBody());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add adChoices icon
                LinearLayout adChoicesContainer = root.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and Call to Action to the ad
                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }
    // ads part end

    private void updateView() {
        if (items != null && items.size() > 0) {
            //show data
            txtEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is built once; later calls reuse it and notify it of changes.
            if (galleryAdapter == null) {
                galleryAdapter = new GalleryAdapter(getActivity(), items, itemListener, true);
            }
            // After the view is recreated, the new RecyclerView has no adapter, so the existing
            // adapter is attached again instead of being notified.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(galleryAdapter);
            } else {
                galleryAdapter.notifyDataSetChanged();
            }
        } else {
            //empty view
            txtEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

/**
 * Deletion runs only when OK is pressed; Cancel has no listener and just closes the dialog.
 */
private void showDeleteDialog(){
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(getString(R.string.do_you_want_to_delete));
    builder.setMessage(getString(R.string.this_photo_will_deleted_permanently));
    builder.setNegativeButton(getString(R.string.cancel), null);
    builder.setPositiveButton(getString(R.string.ok), new DeleteConfirmListener());
    builder.show();
}

    class DeleteConfirmListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Items are removed from items while the loop walks selectedItems, and selectedItems
            // is cleared only after the loop ends.
            for (GalleryItem item : galleryAdapter.selectedItems) {
                String path = item.getPath();
                ImageManager.getInstance().removeFromDatabase(path);

                //delete in list
                items.remove(item);
                galleryAdapter.notifyDataSetChanged();

                //notify to system
                ImageManager.getInstance().scanFile(getActivity().getContentResolver(), new File(path));
            }
            galleryAdapter.selectedItems.clear();
            // With the selection now empty, this hides the delete menu item.
            itemListener.onItemLongClick(null);
        }
    }

    public void handleBackPress() {
        // While a selection is active, back only leaves selection mode: each selected item's flag
        // is cleared, the selection is emptied, the grid is redrawn and the delete item is hidden.
        // With nothing selected, back pops the fragment back stack.
        if (galleryAdapter != null && galleryAdapter.selectedItems != null && galleryAdapter.selectedItems.size() != 0) {
            //close action mode
            for (GalleryItem item : galleryAdapter.selectedItems) {
                item.selected = false;
            }
            galleryAdapter.selectedItems.clear();
            galleryAdapter.notifyDataSetChanged();
            itemListener.onItemLongClick(null);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    public void requestDelete() {
        showDeleteDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.creation_frag, container, false);
        // Binds recyclerView, txtEmpty and progressBar, so they can be used from onViewCreated
        // onward. The casts that follow need the host to be a You_Cam_StartActivity.
        ButterKnife.bind(this, root);

        ((You_Cam_StartActivity) getActivity()).getActionBarHelper().resetDisplay();
        ((You_Cam_StartActivity) getActivity()).getActionBarHelper().setDisplayHomeAsUpEnabled(true);
        ((You_Cam_StartActivity) getActivity()).getActionBarHelper().setTitle(R.string.my_work);
        ((You_Cam_StartActivity) getActivity()).setHomeMenuItemVisible(false);
        ((You_Cam_StartActivity) getActivity()).setDeleteMenuItemVisible(false);

        //ad part start
        loadNativeAd(root);
        //ad part end
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three vertical columns. GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets items move between
        // columns to close gaps left by images of differing heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewHelper.setUp(recyclerView, RecyclerViewHelper.VERTICAL);

        progressBar.setVisibility(View.VISIBLE);
        // Files are read and decoded off the UI thread; UpdateUiRunnable later hides the indicator
        // made visible just before.
        new Thread(loadRunnable).start();
    }

    @Override
    public void onDestroyView() {
        nativeAd.destroy();
        super.onDestroyView();
    }
}
