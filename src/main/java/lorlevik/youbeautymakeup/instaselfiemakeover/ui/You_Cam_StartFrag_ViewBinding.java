/*
 * Connects the home fragment to its layout: the constructor finds the three required button views
 * in the given root, stores them in the fragment's fields and gives each a debouncing listener
 * that forwards to the fragment's onClick. unbind clears those fields and listeners and may run
 * only once. A missing id makes the constructor throw.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.view.View;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class You_Cam_StartFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private You_Cam_StartFrag target;

  private View btnCameraView;

  private View btnEditView;

  private View btnMyDocsView;

  public You_Cam_StartFrag_ViewBinding(final You_Cam_StartFrag target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the view is absent.
    view = Utils.findRequiredView(source, R.id.btnCamera, "field 'btnCamera' and method 'onClick'");
    target.btnCamera = view;
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = view;
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyDocs, "field 'btnMyDocs' and method 'onClick'");
    target.btnMyDocs = view;
    btnMyDocsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    You_Cam_StartFrag target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCamera = null;
    target.btnEdit = null;
    target.btnMyDocs = null;

    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnMyDocsView.setOnClickListener(null);
    btnMyDocsView = null;
  }
}
