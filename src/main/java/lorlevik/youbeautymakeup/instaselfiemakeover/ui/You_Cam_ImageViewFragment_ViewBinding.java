/*
 * Connects the image viewer layout to You_Cam_ImageViewFragment. The constructor fills the
 * fragment's four view fields from the inflated source and sends clicks on the back, share and
 * delete buttons to its onClick through debouncing listeners. The button views are kept so unbind
 * can remove those listeners and null every field. Each binding can be unbound once; a second call
 * throws IllegalStateException because target is already cleared.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class You_Cam_ImageViewFragment_ViewBinding implements Unbinder {
  private You_Cam_ImageViewFragment target;

  private View viewBtnBack;

  private View viewBtnShare;

  private View viewBtnDelete;

  public You_Cam_ImageViewFragment_ViewBinding(final You_Cam_ImageViewFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when its id is missing from the layout and names the field or
    // method in the message, so a layout change fails at bind time.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbarBottom = Utils.findRequiredView(source, R.id.toolbarBottom, "field 'toolbarBottom'");
    target.txtPhotoPos = Utils.findRequiredViewAsType(source, R.id.txtPhotoPos, "field 'txtPhotoPos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onClick'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onClick'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    You_Cam_ImageViewFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.toolbar = null;
    target.toolbarBottom = null;
    target.txtPhotoPos = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
