/*
 * Binds the activity's toolbar field and clears it again. The constructor looks up R.id.toolbar in
 * the source view as a required Toolbar. unbind nulls the field and drops the target, and a second
 * call throws IllegalStateException.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class You_Cam_StartActivity_ViewBinding implements Unbinder {
  private You_Cam_StartActivity target;

  public You_Cam_StartActivity_ViewBinding(You_Cam_StartActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    You_Cam_StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
