package unnamed;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Base of the app's activities: the toolbar as support action bar, one helper over that bar and the
 * navigation drawer handle.
 */
public class BaseActivity extends AppCompatActivity {
    private final ActionBarHelper actionBarHelper = new ActionBarHelper();
    private final NavigationDrawer navigationDrawer = new NavigationDrawer();

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public NavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    public ActionBarHelper getActionBarHelper() {
        return actionBarHelper;
    }

    /**
     * Display changes on the support action bar; each does nothing while the activity has none.
     */
    public class ActionBarHelper {

        /** Shows the bar with its title and no up arrow. */
        public void resetDisplay() {
            ActionBar bar = getSupportActionBar();
            if (bar == null) return;
            bar.show();
            bar.setDisplayShowTitleEnabled(true);
            bar.setDisplayHomeAsUpEnabled(false);
        }

        public void setDisplayHomeAsUpEnabled(boolean enabled) {
            ActionBar bar = getSupportActionBar();
            if (bar != null) bar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void setTitle(int resId) {
            ActionBar bar = getSupportActionBar();
            if (bar != null) bar.setTitle(resId);
        }

        /** Shows the bar with the up arrow. */
        public void setHomeAsUp() {
            ActionBar bar = getSupportActionBar();
            if (bar == null) return;
            bar.show();
            bar.setDisplayHomeAsUpEnabled(true);
        }

        /** Hides the bar for a screen that brings its own toolbars. */
        public void setupToolbar() {
            ActionBar bar = getSupportActionBar();
            if (bar != null) bar.hide();
        }
    }

    /**
     * Handle on the navigation drawer. The app's layouts hold no drawer, so disabling it leaves
     * nothing to lock.
     */
    public static class NavigationDrawer {
        public void disable() {
        }
    }
}
