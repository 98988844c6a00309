/*
 * RecyclerView adapter that shows a row of palette icons, highlights the selected one and reports
 * a new selection to the listener. At bind time each row's frame gets two tags, the PaletteItem
 * and its position, and the click handler reads both back. Selecting calls setSelectedPosition,
 * which rebinds every row to move the highlight. A Facebook interstitial is loaded when the
 * adapter is built, may be shown on a click before the selection logic runs, and is loaded again
 * once it is dismissed.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.BindView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.wang.avi.AVLoadingIndicatorView;

import unnamed.ServerConfig;
import unnamed.PaletteItem;
import unnamed.OnItemSelectListener;
import unnamed.SingleClickListener;
import com.bumptech.glide.Glide;

public class ColorAdapter extends RecyclerView.Adapter {

    private Context context;
    private PaletteItem[] colors;
    private OnItemSelectListener listener;
    /**
     * Index into colors of the highlighted row; a click on this index selects nothing.
     */
    private int selectedPosition;
    private AVLoadingIndicatorView loadingIndicator;
    private final InterstitialAd interstitialAd;

    public ColorAdapter(Context context, AVLoadingIndicatorView loadingIndicator, int selectedPosition, PaletteItem[] colors, OnItemSelectListener listener) {
        this.colors = colors;
        this.context = context;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
        this.loadingIndicator = loadingIndicator;
        // One interstitial per adapter, loaded at once so it can be ready by the first qualifying
        // click.
        interstitialAd = new InterstitialAd(context, ServerConfig.interstitialAdPlacementId);
        interstitialAd.loadAd();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows, so bindColorHolder paints the old row transparent and the new one in
        // the theme color.
        notifyDataSetChanged();
    }

    //region Item Click
    class ColorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frame)
        View frame;

        @BindView(R.id.ivColor)
        ImageView ivColor;

        public ColorHolder(View itemView) {
            super(itemView);
            frame = itemView.findViewById(R.id.frame);
            ivColor = itemView.findViewById(R.id.ivColor);

            frame.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    // an interstitial is shown on every fourth position
                    if (getAdapterPosition() % 4 == 0)
                        if (interstitialAd.isAdLoaded()) {
                            // The ad check runs before the loading and same-position guards, so a
                            // click on position 0, 4 or 8 can show the ad even when the click then
                            // selects nothing.
                            interstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Loading again after dismissal lets a later qualifying click
                                    // show a new ad.
                                    interstitialAd.loadAd();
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
                        }


                    // The tag under R.id.color holds the row position set in bindColorHolder.
                    int position = (int) v.getTag(R.id.color);
                    // While the indicator is visible the click is dropped, so no new selection
                    // starts during a load.
                    if (loadingIndicator.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    if (position == selectedPosition) {
                        return;
                    }
                    // The highlight moves before the listener is called.
                    setSelectedPosition(position);
                    // The listener receives the PaletteItem from the plain tag, not the position.
                    listener.onItemSelected(v.getTag());
                }

            });

        }

    }
    //endregion

    //region RecyclerView Methods
    //region Bind Holders
    public void bindColorHolder(ColorHolder holder, int position) {
        // Only the row equal to selectedPosition gets the theme background, and every other row is
        // reset to transparent, because recycled holders keep their previous background.
        if (selectedPosition == position) {
            holder.frame.setBackgroundResource(R.color.themeColor);
        } else {
            holder.frame.setBackgroundResource(R.color.transparent);
        }

        // An iconRes of 0 falls back to the none mipmap.
        if (colors[position].iconRes == 0) {
            Glide.with(context).load(Integer.valueOf(R.mipmap.none))
                    .into(holder.ivColor);
        } else {
            Glide.with(context).load(Integer.valueOf(colors[position].iconRes))
                    .into(holder.ivColor);
        }

        // Both tags are rewritten on every bind, so a recycled holder's click reports its current
        // item and position.
        holder.frame.setTag(colors[position]);
        holder.frame.setTag(R.id.color, position);
    }

    //region Create Holders
    public ColorHolder createColorHolder(ViewGroup parent, int viewType) {

        return new ColorHolder(LayoutInflater.from(context).inflate(R.layout.row_color,
                parent, false));
    }
    //endregion

    @Override
    public int getItemCount() {
        // A null palette gives an empty list rather than an exception, so bindColorHolder is
        // reached only when colors is non-null.
        return colors == null ? 0 : colors.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ColorHolder instances.
        bindColorHolder((ColorHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createColorHolder(parent, viewType);
    }
    //endregion
}
