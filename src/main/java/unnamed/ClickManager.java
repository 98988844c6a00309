package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

/**
 * Lets one button action through at a time: a handled click locks it until the screen unlocks it
 * on resume.
 */
public class ClickManager {
    public boolean locked;

    private static ClickManager instance;

    private ClickManager() {
    }

    public static synchronized ClickManager getInstance() {
        if (instance == null)
            instance = new ClickManager();
        return instance;
    }

    /** Plays the button's reveal: it grows into place. */
    public void animate(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.zoom_in));
    }

    public void handleClick(View view, ClickCallback callback) {
        locked = true;
        callback.onResult(view);
    }
}
