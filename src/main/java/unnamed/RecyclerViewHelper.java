package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The over-scroll effect: a list or pager dragged past its end follows the finger (damped) and
 * springs back on release.
 */
public class RecyclerViewHelper {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private static final float DAMPING = 0.4f;

    /**
     * A ScrollView over-scrolls vertically, any other view (a pager, a horizontal row) horizontally.
     */
    public static void setUp(View view) {
        setUp(view, view instanceof ScrollView ? VERTICAL : HORIZONTAL);
    }

    public static void setUp(View view, final int orientation) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float start;
            private boolean pulling;
            private long gesture = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float position = orientation == HORIZONTAL ? event.getRawX() : event.getRawY();
                // the rows may take the touch-down: a gesture counts from the first event seen here
                if (event.getDownTime() != gesture) {
                    gesture = event.getDownTime();
                    start = position;
                    pulling = false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        float delta = position - start;
                        int direction = delta > 0 ? -1 : 1;
                        boolean atEnd = orientation == HORIZONTAL ? !v.canScrollHorizontally(direction) : !v.canScrollVertically(direction);
                        if (atEnd && delta != 0) {
                            pulling = true;
                            setOffset(v, delta * DAMPING);
                            return true;
                        }
                        // still scrolling: the pull counts from where the end is reached
                        start = position;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (pulling) {
                            pulling = false;
                            v.animate().translationX(0).translationY(0).setDuration(200);
                            return true;
                        }
                        break;
                }
                return false;
            }

            private void setOffset(View v, float offset) {
                if (orientation == HORIZONTAL) {
                    v.setTranslationX(offset);
                } else {
                    v.setTranslationY(offset);
                }
            }
        });
    }
}
