/*
 * Base activity for screens that swap fragments inside R.id.content_main and share one action-bar
 * menu. The menu items are kept so code can show or hide them later. Presses on them go to the
 * save or creation fragment when that fragment is on screen. Fragments are tagged with their class
 * name, and that tag is how both the menu handler and the replace helpers find them again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_CreationFragment;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_SaveFragment;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_SubActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FragmentHostActivity extends BaseActivity {
    /**
     * Both items stay null until onCreateOptionsMenu runs, which is why the visibility setters
     * check for null first.
     */
    protected MenuItem homeMenuItem;
    protected MenuItem deleteMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        homeMenuItem = menu.findItem(R.id.actionHome);
        deleteMenuItem = menu.findItem(R.id.action_delete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two custom actions return true even when the target fragment is missing or hidden,
        // so the press is consumed and never reaches super.
        switch (item.getItemId()) {
            case R.id.actionHome:
                Fragment saveFragment = getSupportFragmentManager().findFragmentByTag(You_Cam_SaveFragment.class.getName());
                //noinspection ConstantConditions
                if (saveFragment != null) {
                    if (!saveFragment.isVisible())
                        return true;
                    ((You_Cam_SaveFragment) saveFragment).onHomeSelected();
                }
                return true;
            case R.id.action_delete:
                Fragment creationFragment = getSupportFragmentManager().findFragmentByTag(You_Cam_CreationFragment.class.getName());
                //noinspection ConstantConditions
                if (creationFragment != null) {
                    if (!creationFragment.isVisible())
                        return true;
                    ((You_Cam_CreationFragment) creationFragment).requestDelete();
                }
                return true;
            // The action-bar up arrow acts exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes classname as the intent action rather than as an extra. A null bundle simply sends no
     * extras.
     */
    public void startSubActivity(String classname, Bundle bundle) {
        Intent intent = new Intent(this, You_Cam_SubActivity.class);
        intent.setAction(classname);

        if (bundle != null)
            intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Removes any fragment already tagged with this class name in its own transaction, then shows
     * a new instance, built with bundle as its arguments, with zoom-in on entry and zoom-out when
     * popped. The new fragment is tagged with its class name. The tag parameter only names the
     * back stack entry: with null, the swap is not added to the back stack and back does not undo
     * it. Committing with state loss allowed avoids the exception after the state is saved, but
     * such a change can be lost on restore.
     */
    public void replaceFragmentZoom(String fragmentClassName, String tag, Bundle bundle) {
        Fragment existFragment = getSupportFragmentManager().findFragmentByTag(fragmentClassName);
        if (existFragment != null)
            getSupportFragmentManager().beginTransaction().remove(existFragment).commitAllowingStateLoss();

        Fragment fragment = Fragment.instantiate(this, fragmentClassName, bundle);
        (tag != null ?
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.zoom_in, 0, 0, R.anim.zoom_out)
                        .replace(R.id.content_main, fragment, fragmentClassName).addToBackStack(tag) :
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.zoom_in, 0, 0, R.anim.zoom_out)
                        .replace(R.id.content_main, fragment, fragmentClassName)).commitAllowingStateLoss();
    }

    /**
     * Follows the same steps and rules as replaceFragmentZoom, but the fragment slides in from the
     * right and slides out to the right when popped.
     */
    public void replaceFragmentSlide(String fragmentClassName, String tag, Bundle bundle) {
        Fragment existFragment = getSupportFragmentManager().findFragmentByTag(fragmentClassName);
        if (existFragment != null)
            getSupportFragmentManager().beginTransaction().remove(existFragment).commitAllowingStateLoss();

        Fragment fragment = Fragment.instantiate(this, fragmentClassName, bundle);
        (tag != null ?
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
                        .replace(R.id.content_main, fragment, fragmentClassName).addToBackStack(tag) :
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
                        .replace(R.id.content_main, fragment, fragmentClassName)).commitAllowingStateLoss();
    }

    public void setHomeMenuItemVisible(boolean visible) {
        if (homeMenuItem != null)
            homeMenuItem.setVisible(visible);
    }

    public void setDeleteMenuItemVisible(boolean visible) {
        if (deleteMenuItem != null)
            deleteMenuItem.setVisible(visible);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that views inflated by this activity get that
        // library's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
