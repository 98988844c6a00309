// Stand-in for the GPU image library's GPUImageView: a plain ImageView that shows the image with
// the chosen filter (unnamed.GpuFilter, drawn on the CPU) and renders it at a given size.
package com.cloudream.ishow.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.GpuFilter;

public class GPUImageView extends ImageView {

    private volatile Bitmap image;
    private volatile GpuFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        refresh();
    }

    public void setFilter(GpuFilter gpuFilter) {
        filter = gpuFilter;
        refresh();
    }

    /**
     * Returns a new bitmap of the image with the filter, at width x height.
     */
    public Bitmap a(int width, int height) throws InterruptedException {
        Bitmap source = image;
        GpuFilter current = filter;
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        if (current != null) {
            return current.apply(source, width, height);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private void refresh() {
        Bitmap source = image;
        if (source != null) {
            setImageBitmap(filter != null ? filter.apply(source, source.getWidth(), source.getHeight()) : source);
        }
    }
}
