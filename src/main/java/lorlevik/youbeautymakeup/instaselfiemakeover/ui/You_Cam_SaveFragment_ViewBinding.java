/*
 * Connects the save screen layout to You_Cam_SaveFragment. The constructor fills imageView,
 * imageViewOld, tvPath and bottomlayout from the inflated source, with a type check, and routes
 * clicks on the five share buttons to the fragment's onClick through debouncing listeners. It runs
 * from ButterKnife.bind in onCreateView, and the fragment keeps the returned Unbinder to call
 * unbind in onDestroyView. Each button view is stored so unbind can detach its listener and drop
 * the reference.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class You_Cam_SaveFragment_ViewBinding implements Unbinder {
  private You_Cam_SaveFragment target;

  private View viewShare;

  private View viewShareInsta;

  private View viewShareWhatsapp;

  private View viewShareFacebook;

  private View viewShareTwitter;

  public You_Cam_SaveFragment_ViewBinding(final You_Cam_SaveFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or the view is not of the expected class, and the
    // message names the field, so a layout mismatch fails as soon as the view is bound.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageViewOld = Utils.findRequiredViewAsType(source, R.id.imageViewOld, "field 'imageViewOld'", ImageView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
    target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", HorizontalScrollView.class);
    // All five buttons share one onClick, and the fragment tells them apart by view id; the
    // debouncing wrapper ignores repeated taps in quick succession.
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareInsta, "method 'onClick'");
    viewShareInsta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharewhatsapp, "method 'onClick'");
    viewShareWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareFacebook, "method 'onClick'");
    viewShareFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareTwitter, "method 'onClick'");
    viewShareTwitter = view;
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
    You_Cam_SaveFragment target = this.target;
    // A second unbind throws because target is cleared on the first, and the fragment calls it
    // once per view in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imageViewOld = null;
    target.tvPath = null;
    target.bottomlayout = null;

    // Removing the listeners releases the anonymous classes that capture target, so the button
    // views no longer hold the fragment.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewShareInsta.setOnClickListener(null);
    viewShareInsta = null;
    viewShareWhatsapp.setOnClickListener(null);
    viewShareWhatsapp = null;
    viewShareFacebook.setOnClickListener(null);
    viewShareFacebook = null;
    viewShareTwitter.setOnClickListener(null);
    viewShareTwitter = null;
  }
}
