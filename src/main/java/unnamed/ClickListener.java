package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound view's click listener: passes one click to onViewClick and drops the rapid repeats
 * that follow it.
 */
public abstract class ClickListener extends DebouncingOnClickListener {

    @Override
    public void doClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
