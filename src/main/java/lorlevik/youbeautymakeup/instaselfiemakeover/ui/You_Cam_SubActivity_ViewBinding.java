/*
 * Binds the activity's toolbar field to the required R.id.toolbar view, checked to be a Toolbar,
 * and clears it in unbind, which throws if called a second time.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class You_Cam_SubActivity_ViewBinding implements Unbinder {
  private You_Cam_SubActivity target;

  public You_Cam_SubActivity_ViewBinding(You_Cam_SubActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    You_Cam_SubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
