/*
 * Pinches run through a ScaleGestureDetector whose listener keeps one shared scale between 1 and 4
 * and applies it to the view's own scaleX and scaleY. onTouchEvent gives every event to the
 * detector first. Then, while zoomed with one finger, it moves the view by the raw finger movement
 * since the last event, limited so the enlarged image still covers the view's bounds. lastX and
 * lastY are refreshed on every event, so each move is measured from the previous one.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that pinches to zoom (1x to 4x) and, while zoomed, pans with one finger. Unzoomed
 * it leaves drags to its parent (a pager) and keeps plain clicks.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The clamp keeps the product within 1..4; for example, scale 3.5 with a factor of
                // 1.5 gives 5.25, which becomes 4.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                // At scale 1 the pan limits are zero, so any leftover offset is cleared here to
                // put the unzoomed view back in place.
                if (scale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scale > 1f && event.getPointerCount() == 1) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float maxX = getWidth() * (scale - 1) / 2, maxY = getHeight() * (scale - 1) / 2;
                // Raw screen coordinates are used because translating the view also moves its
                // local coordinates, which would distort the delta.
                setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + event.getRawX() - lastX)));
                setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + event.getRawY() - lastY)));
            }
            // This keeps the parent pager from taking a zoomed drag as a page swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Returning true while zoomed or multi-touch keeps the rest of the gesture coming here. An
        // unzoomed single finger falls back to ImageView, so clicks still work.
        return super.onTouchEvent(event) || scale > 1f || event.getPointerCount() > 1;
    }
}
