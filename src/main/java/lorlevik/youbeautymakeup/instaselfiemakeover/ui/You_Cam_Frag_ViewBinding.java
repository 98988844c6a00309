/*
 * Connects You_Cam_Frag's image, seek bar, list, tab, progress and effect fields to their views by
 * ID. Clicks on beautyAuto, fabBack and fabDone all go to the fragment's single onClick. A lookup
 * fails with an exception naming the field or method when a view is missing or has the wrong type.
 * The three clicked views are kept here so that unbind can remove their listeners after nulling
 * the fields; unbind may run only once.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;
import lorlevik.youbeautymakeup.instaselfiemakeover.component.TouchImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloudream.ishow.gpuimage.GPUImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.xw.repo.BubbleSeekBar;

public class You_Cam_Frag_ViewBinding implements Unbinder {
    private You_Cam_Frag target;
    /**
     * Held only so unbind can detach the click listener. fabBack and fabDone have no fragment
     * field, so these are their only references in this class.
     */
    private View beautyAutoView;
    private View fabBackView;
    private View fabDoneView;

    public You_Cam_Frag_ViewBinding(final You_Cam_Frag target, View source) {
        this.target = target;

        target.flMain = Utils.findRequiredViewAsType(source, R.id.flMain, "field 'flMain'", FrameLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", TouchImageView.class);
        target.ivInstafilter = Utils.findRequiredViewAsType(source, R.id.ivInstafilter, "field 'ivInstafilter'", GPUImageView.class);
        // bottomToolbar is bound as a plain View, like imgCompare and viewSparkleEffect, so no
        // type check is made for it.
        target.bottomToolbar = Utils.findRequiredView(source, R.id.bottomToolbar, "field 'bottomToolbar'");
        target.sbLipstick = Utils.findRequiredViewAsType(source, R.id.sbLipstick, "field 'sbLipstick'", BubbleSeekBar.class);
        target.sbBlush = Utils.findRequiredViewAsType(source, R.id.sbBlush, "field 'sbBlush'", BubbleSeekBar.class);
        target.sbEyeBrow = Utils.findRequiredViewAsType(source, R.id.sbEyeBrow, "field 'sbEyeBrow'", BubbleSeekBar.class);
        target.sbSmooth = Utils.findRequiredViewAsType(source, R.id.sbSmooth, "field 'sbSmooth'", BubbleSeekBar.class);
        target.sbEyeLash = Utils.findRequiredViewAsType(source, R.id.sbEyeLash, "field 'sbEyeLash'", BubbleSeekBar.class);
        target.sbEyeShadow = Utils.findRequiredViewAsType(source, R.id.sbEyeShadow, "field 'sbEyeShadow'", BubbleSeekBar.class);
        target.imgCompare = Utils.findRequiredView(source, R.id.imgCompare, "field 'imgCompare'");
        target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rvFilters, "field 'rvFilters'", RecyclerView.class);
        target.rvLipstick = Utils.findRequiredViewAsType(source, R.id.rvLipstick, "field 'rvLipstick'", RecyclerView.class);
        target.rvBlush = Utils.findRequiredViewAsType(source, R.id.rvBlush, "field 'rvBlush'", RecyclerView.class);
        target.rvEyeBrow = Utils.findRequiredViewAsType(source, R.id.rvEyeBrow, "field 'rvEyeBrow'", RecyclerView.class);
        target.rvEyeLash = Utils.findRequiredViewAsType(source, R.id.rvEyeLash, "field 'rvEyeLash'", RecyclerView.class);
        target.rvIris = Utils.findRequiredViewAsType(source, R.id.rvIris, "field 'rvIris'", RecyclerView.class);
        target.rvEyeShadow = Utils.findRequiredViewAsType(source, R.id.rvEyeShadow, "field 'rvEyeShadow'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tlBottomLayout, "field 'tabLayout'", TabLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
        target.viewSparkleEffect = Utils.findRequiredView(source, R.id.viewSparkleEffect, "field 'viewSparkleEffect'");
        View view;
        // beautyAuto is both a field and a click target. It is found once as a View for the
        // listener and then cast to LinearLayout with its own message.
        view = Utils.findRequiredView(source, R.id.beautyAuto, "field 'beautyAuto' and method 'onClick'");
        target.beautyAuto = Utils.castView(view, R.id.beautyAuto, "field 'beautyAuto'", LinearLayout.class);
        beautyAutoView = view;
        // Clicks go through a debouncing listener, so a rapid repeat tap does not reach onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three views share the fragment's one onClick and pass it the clicked view.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabBack, "method 'onClick'");
        fabBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabDone, "method 'onClick'");
        fabDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        You_Cam_Frag target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flMain = null;
        target.ivImage = null;
        target.ivInstafilter = null;
        target.bottomToolbar = null;
        target.sbLipstick = null;
        target.sbBlush = null;
        target.sbEyeBrow = null;
        target.sbSmooth = null;
        target.sbEyeLash = null;
        target.sbEyeShadow = null;
        target.imgCompare = null;
        target.rvFilters = null;
        target.rvLipstick = null;
        target.rvBlush = null;
        target.rvEyeBrow = null;
        target.rvEyeLash = null;
        target.rvIris = null;
        target.rvEyeShadow = null;
        target.tabLayout = null;
        target.progressBar = null;
        target.viewSparkleEffect = null;
        target.beautyAuto = null;

        // Removing the listeners stops these views from calling into the fragment after unbinding.
        beautyAutoView.setOnClickListener(null);
        beautyAutoView = null;
        fabBackView.setOnClickListener(null);
        fabBackView = null;
        fabDoneView.setOnClickListener(null);
        fabDoneView = null;
    }
}
