/*
 * Binds each FilterType to a row, filling the thumbnail, the name and the name's background from
 * FilterManager's static lookups. A tap stores its row in selectedPosition and rebinds every row,
 * so the old highlight clears and the new one shows. It then hands the type and index to the
 * listener. The loading-indicator check makes taps do nothing while a filter is being applied.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Lists the filters with FilterManager's thumbnail, name and colour; the chosen row gets the theme
 * background. Taps are ignored while the loading indicator shows.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public interface OnFilterClickListener {
        void onFilterClick(FilterManager.FilterType filterType, int idx);
    }

    private final Activity activity;
    private final AVLoadingIndicatorView loadingIndicator;
    private final FilterManager.FilterType[] filterTypes;
    private final OnFilterClickListener listener;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selectedPosition;

    public FilterAdapter(Activity activity, AVLoadingIndicatorView loadingIndicator, FilterManager.FilterType[] filterTypes, OnFilterClickListener listener) {
        this.activity = activity;
        this.loadingIndicator = loadingIndicator;
        this.filterTypes = filterTypes;
        this.listener = listener;
    }

    class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;
        final TextView tvName;

        FilterHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            tvName = itemView.findViewById(R.id.tvName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION (-1) while the holder is being removed or before
                    // layout; using it as an index into filterTypes would throw.
                    int position = getAdapterPosition();
                    if (loadingIndicator.getVisibility() == View.VISIBLE || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // This is set before the rebind so the new row draws highlighted; for example,
                    // tapping row 3 while row 0 is chosen redraws both rows before the listener
                    // runs.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onFilterClick(filterTypes[position], position);
                }
            });
        }
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(activity).inflate(R.layout.row_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        FilterManager.FilterType type = filterTypes[position];
        // Both cases are set on every bind because holders are reused; a recycled holder would
        // otherwise keep a stale highlight.
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.color.themeColor : R.color.transparent);
        holder.ivThumb.setImageResource(FilterManager.getThumbResId(type));
        holder.tvName.setText(FilterManager.getNameResId(type));
        holder.tvName.setBackgroundResource(FilterManager.getColorResId(type));
    }

    @Override
    public int getItemCount() {
        return filterTypes.length;
    }
}
