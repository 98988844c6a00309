/*
 * RecyclerView adapter for a gallery of images, shown either three to a row with multi-select or
 * one full-width item per row. Each item's height follows its own aspect ratio at the column
 * width, and its image comes from a path or a drawable resource. Item views carry their
 * GalleryItem as a tag. A long press toggles the item's selected flag, its overlay and its place
 * in selectedItems, and once anything is selected an ordinary click toggles too instead of opening
 * the item.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

import unnamed.ServerConfig;
import unnamed.GalleryItem;
import unnamed.ScreenUtils;
import unnamed.GalleryItemListener;
import unnamed.SingleClickListener;

public class GalleryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * items is the bound list and must be non-null; selectedItems stays null until the first
     * toggle and keeps items in the order they were selected.
     */
    public ArrayList<GalleryItem> items, selectedItems;
    private GalleryItemListener listener;
    private boolean selectable;
    private int itemWidth;
    private InterstitialAd interstitialAd;

    public GalleryAdapter(Context context, ArrayList<GalleryItem> items, GalleryItemListener listener, boolean selectable) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectable = selectable;

        DisplayMetrics displayMetrics = ScreenUtils.getInstance().getDisplayMetrics(context);
        // Example: a screen 1080 pixels wide gives 360 when selectable and 1080 otherwise; integer
        // division drops any remainder.
        itemWidth = selectable ? displayMetrics.widthPixels / 3 : displayMetrics.widthPixels;
    }

    private void updateViewAlpha(GalleryItem item, View alpha) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout.
        alpha.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
    }

    //region Item Click
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView imageView;

        @BindView(R.id.cont)
        View cont;

        @BindView(R.id.view_alpha)
        View viewAlpha;

        public ViewHolder(View itemView) {
            super(itemView);
            interstitialAd = new InterstitialAd(context, ServerConfig.interstitialAdPlacementId);
            interstitialAd.loadAd();
            imageView = itemView.findViewById(R.id.img);
            cont = itemView.findViewById(R.id.cont);
            viewAlpha = itemView.findViewById(R.id.view_alpha);

            cont.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // while a selection exists, a click toggles the item's selection
                    if (selectedItems == null || selectedItems.size() <= 0) {
                        // With no selection the listener gets the GalleryItem tag; otherwise the
                        // holder's onLongClick method applies the toggle, which does nothing when
                        // the adapter is not selectable.
                        listener.onItemClick(v.getTag());
                    } else {
                        onLongClick(v);
                    }
                }
            });
            cont.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed when selection is off.
                    if (!selectable) {
                        return false;
                    }
                    GalleryItem item = (GalleryItem) v.getTag();
                    if (item.selected) {
                        item.selected = false;
                    } else {
                        item.selected = true;
                    }
                    // Only this holder's overlay is updated, so the list does not need a rebind.
                    updateViewAlpha(item, viewAlpha);
                    if (selectedItems == null) {
                        selectedItems = new ArrayList<>();
                    }
                    if (item.selected) {
                        selectedItems.add(item);
                    } else {
                        // remove drops the first element equal to the item, as decided by
                        // GalleryItem's equals.
                        selectedItems.remove(item);
                    }
                    // The listener is told after the list is updated, so it sees the new selection
                    // through the public selectedItems.
                    listener.onItemLongClick(v.getTag());
                    return true;
                }
            });

            // The width is set once per holder; binding changes only the height.
            cont.getLayoutParams().width = itemWidth;

        }

        @OnLongClick
        protected boolean onLongClick(View v) {
            if (!selectable) {
                return false;
            }

            GalleryItem item = (GalleryItem) v.getTag();
            if (item.selected) {
                item.selected = false;
            } else {
                item.selected = true;
            }
            updateViewAlpha(item, viewAlpha);

            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            if (item.selected) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
            listener.onItemLongClick(v.getTag());
            return true;
        }
    }
    //endregion

    //region RecyclerView Methods
    //region Bind Holders
    public void bindGalleryHolder(ViewHolder holder, int position) {
        GalleryItem item = items.get(position);
        // A width of 0 keeps the layout's height. Example: a 400×300 item in a 360-pixel column
        // gives p ≈ 1.333 and a height of 270.
        if (item.width != 0) {
            // keep the item's aspect ratio at the current column width
            float p = (float) item.width / item.height;
            holder.cont.getLayoutParams().height = (int) (itemWidth / p);
            // setLayoutParams is called so the new height is applied and a layout is requested.
            holder.cont.setLayoutParams(holder.cont.getLayoutParams());
        }
        // A non-null path is loaded by Glide as a path; otherwise the resource id in resId is
        // used.
        if (item.getPath() != null) {
            Glide.with(context).load(item.getPath())
                    .into(holder.imageView);
        } else {
            Glide.with(context).load(Integer.valueOf(item.resId))
                    .into(holder.imageView);
        }
        // The tag ties the clicked view back to this item, and the overlay is reset from the
        // item's flag because holders are reused.
        holder.cont.setTag(item);
        updateViewAlpha(item, holder.viewAlpha);
    }

    //region Create Holders
    public ViewHolder createGalleryHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false));
    }
    //endregion

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGalleryHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGalleryHolder(parent, viewType);
    }
    //endregion
}
