package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A filter's colour treatment: a colour matrix made of saturation, then contrast, then a gain and
 * an offset per channel. The renderer (GPUImageView) draws the image through it.
 */
public class GpuFilter {

    private final ColorMatrix matrix = new ColorMatrix();

    /**
     * Saturation and contrast 1, gains 1 and offsets 0 leave the colours as they are.
     */
    protected GpuFilter(float saturation, float contrast, float redGain, float greenGain, float blueGain,
                        float redOffset, float greenOffset, float blueOffset) {
        matrix.setSaturation(saturation);
        float t = 128 * (1 - contrast);
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, t,
                0, contrast, 0, 0, t,
                0, 0, contrast, 0, t,
                0, 0, 0, 1, 0}));
        matrix.postConcat(new ColorMatrix(new float[]{
                redGain, 0, 0, 0, redOffset,
                0, greenGain, 0, 0, greenOffset,
                0, 0, blueGain, 0, blueOffset,
                0, 0, 0, 1, 0}));
    }

    /**
     * Returns a new bitmap of source drawn through the filter at width x height.
     */
    public Bitmap apply(Bitmap source, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, null, new Rect(0, 0, width, height), paint);
        return out;
    }
}
