// Stand-in for the slider library com.xw.repo, which is not served: a small working slider from 0
// to 100 that follows a drag. See the README.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float progress;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = 8 * getResources().getDisplayMetrics().density;
    }

    public int getMax() {
        return MAX;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(int progress) {
        changeProgress(progress);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private void changeProgress(float value) {
        value = Math.max(0, Math.min(MAX, value));
        if (value == progress) return;
        progress = value;
        invalidate();
        if (listener != null) listener.a(getProgress(), progress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackLength() {
        return Math.max(1, getWidth() - getPaddingRight() - thumbRadius - trackStart());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = trackStart() + trackLength() * progress / MAX;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), y, trackStart() + trackLength(), y, paint);
        paint.setColor(isEnabled() ? 0xFFE91E63 : Color.GRAY);
        canvas.drawLine(trackStart(), y, x, y, paint);
        canvas.drawCircle(x, y, thumbRadius, paint);
    }

    /**
     * A drag moves the progress to the touched point; lifting the finger (or a cancel) ends it
     * with b, then c.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                changeProgress((event.getX() - trackStart()) / trackLength() * MAX);
                return true;
            case MotionEvent.ACTION_UP:
                changeProgress((event.getX() - trackStart()) / trackLength() * MAX);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.b(getProgress(), progress);
                    listener.c(getProgress(), progress);
                }
                return true;
        }
        return false;
    }

    public interface OnProgressChangedListener {
        /** The progress changed. */
        void a(int progress, float progressFloat);

        /** A drag ended at this progress. */
        void b(int progress, float progressFloat);

        /** The slider came to rest at this progress. */
        void c(int progress, float progressFloat);
    }
}
