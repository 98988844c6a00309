/*
 * Hosts a single screen chosen by the launching Intent's action: after setting up the toolbar with
 * an up button, onCreate passes that action and the extras to replaceFragmentSlide, and
 * onPrepareOptionsMenu shows the home menu item only when the action equals You_Cam_SaveFragment's
 * class name.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.FragmentHostActivity;
import unnamed.SessionHelper;

public class You_Cam_SubActivity extends FragmentHostActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  private String action;
  private SessionHelper sessionHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Binding must come before setSupportActionBar, which needs the bound toolbar.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    sessionHelper = SessionHelper.getInstance();
    action = getIntent().getAction();

    replaceFragmentSlide(action, null, getIntent().getExtras());
  }


  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    if (You_Cam_SaveFragment.class.getName().equals(action)) {
      setHomeMenuItemVisible(true);
    }

    // Returning true keeps the menu displayed.
    return true;
  }

}
