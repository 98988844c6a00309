package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * Slides the editor's bottom panels in from below and out again.
 */
public class PanelAnimator {

    private static final long DURATION = 200;
    private static PanelAnimator instance;

    public static synchronized PanelAnimator getInstance() {
        if (instance == null) {
            instance = new PanelAnimator();
        }
        return instance;
    }

    public void show(View view, Animator.AnimatorListener listener) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0).setDuration(DURATION).setListener(listener);
    }

    /**
     * Slides the panel down and then hides it; a show() before the end keeps it showing.
     */
    public void hide(final View view, Animator.AnimatorListener listener) {
        view.animate().cancel();
        view.animate().translationY(view.getHeight()).setDuration(DURATION).setListener(listener)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
    }
}
