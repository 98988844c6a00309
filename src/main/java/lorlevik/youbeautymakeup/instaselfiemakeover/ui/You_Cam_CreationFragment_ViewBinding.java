/*
 * Connects You_Cam_CreationFragment's three view fields to the views with matching IDs in the
 * given root, and clears them again on unbind. A lookup fails with an exception naming the field
 * when the ID is missing or the view has another type. unbind may run once; a second call throws
 * IllegalStateException.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class You_Cam_CreationFragment_ViewBinding implements Unbinder {
    private You_Cam_CreationFragment target;

    public You_Cam_CreationFragment_ViewBinding(You_Cam_CreationFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        You_Cam_CreationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.txtEmpty = null;
        target.progressBar = null;
    }
}
