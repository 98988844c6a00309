package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.cloudream.ishow.algorithm.Makeup;

/**
 * The editor's makeup. smooth() makes the smoothed base from the source; applyMakeup() paints the
 * chosen layers over that base into the result, placed by the face points (in the order that
 * Feature.a gives them: face box, mouth, lips, cheeks, then eyes and brows when found).
 */
public class MakeupEngine {

    public boolean beautifyEnabled = true;

    /** Lipstick colour (0 none) and its opacity out of 255. */
    public int lipstickColor;
    public int lipstickAmount;

    /** Blush colour (0 none), its amount (0 to 0.2, a quarter of the centre's opacity) and shape. */
    public int blushColor;
    public float blushAmount;
    public Makeup.a blushShape = Makeup.a.DISK;

    /** Brow style 1 to 3, thinner to thicker and more arched (0 none), colour and opacity (0 to 1). */
    public int browStyle;
    public int browColor;
    public float browAmount;

    /** Eyelash style 1 to 3, fewer and shorter to more and longer (0 none), colour and opacity. */
    public int eyeLashStyle;
    public int eyeLashColor;
    public float eyeLashAmount;

    /** Lens colour over the iris (0 none). */
    public int irisStyle;

    /** Eye-shadow colour (null none) and its opacity. */
    public Integer eyeShadow;
    public float eyeShadowAmount;

    /** Whether the points include the eyes, which brows, lashes, iris and shadow need. */
    public final boolean eyeMakeupAvailable;

    private final Bitmap source;
    private final PointF[] points;
    private final float faceWidth;
    private volatile Bitmap smoothed;
    private volatile Bitmap result;

    public MakeupEngine(Activity activity, Bitmap bitmap, PointF[] facePoints) {
        source = bitmap;
        smoothed = bitmap;
        result = bitmap;
        points = facePoints;
        faceWidth = facePoints[1].x - facePoints[0].x;
        eyeMakeupAvailable = facePoints.length >= 12;
    }

    /**
     * With beautify on, blurs the skin pixels of the face box over their skin neighbours, mixed in
     * by amount (0 to 1000, the slider's whole range; full at 1000); with beautify off the base is
     * the untouched source.
     */
    public void smooth(float amount) {
        if (!beautifyEnabled || amount <= 0) {
            smoothed = source;
            return;
        }
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        int x0 = Math.max(0, (int) points[0].x), y0 = Math.max(0, (int) points[0].y);
        int x1 = Math.min(w - 1, (int) points[1].x), y1 = Math.min(h - 1, (int) points[1].y);
        int rw = x1 - x0 + 1, rh = y1 - y0 + 1, stride = rw + 1;

        // summed-area tables of red, green, blue and count over the skin pixels only
        int[][] sums = new int[4][stride * (rh + 1)];
        for (int y = 0; y < rh; y++) {
            for (int x = 0; x < rw; x++) {
                int c = px[(y0 + y) * w + x0 + x];
                boolean skin = isSkin(c);
                int[] v = {skin ? Color.red(c) : 0, skin ? Color.green(c) : 0, skin ? Color.blue(c) : 0, skin ? 1 : 0};
                int k = (y + 1) * stride + x + 1;
                for (int ch = 0; ch < 4; ch++) {
                    sums[ch][k] = v[ch] + sums[ch][k - 1] + sums[ch][k - stride] - sums[ch][k - stride - 1];
                }
            }
        }
        int radius = Math.max(1, Math.round(faceWidth / 60f));
        float mix = Math.min(1f, amount / 1000f);
        for (int y = 0; y < rh; y++) {
            for (int x = 0; x < rw; x++) {
                int i = (y0 + y) * w + x0 + x;
                if (!isSkin(px[i])) continue;
                int a = Math.max(0, y - radius) * stride + Math.max(0, x - radius);
                int b = Math.max(0, y - radius) * stride + Math.min(rw, x + radius + 1);
                int c = Math.min(rh, y + radius + 1) * stride + Math.max(0, x - radius);
                int d = Math.min(rh, y + radius + 1) * stride + Math.min(rw, x + radius + 1);
                float n = sums[3][d] - sums[3][b] - sums[3][c] + sums[3][a];
                int[] mean = new int[3];
                for (int ch = 0; ch < 3; ch++) {
                    mean[ch] = Math.round((sums[ch][d] - sums[ch][b] - sums[ch][c] + sums[ch][a]) / n);
                }
                int p = px[i];
                px[i] = Color.rgb(Math.round(Color.red(p) + (mean[0] - Color.red(p)) * mix),
                        Math.round(Color.green(p) + (mean[1] - Color.green(p)) * mix),
                        Math.round(Color.blue(p) + (mean[2] - Color.blue(p)) * mix));
            }
        }
        smoothed = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Rebuilds the result from the smoothed base with each layer whose colour or style is set.
     */
    public void applyMakeup() {
        Bitmap out = smoothed.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);

        if (lipstickColor != 0) {
            canvas.drawOval(new RectF(points[2].x, points[4].y, points[3].x, points[5].y),
                    paint(lipstickColor, Math.min(255, lipstickAmount) / 255f));
        }
        if (blushColor != 0) {
            float r = faceWidth * 0.14f;
            int peak = withAlpha(blushColor, blushAmount * 4);
            for (int i = 6; i <= 7; i++) {
                Paint paint = paint(Color.WHITE, 1f);
                paint.setShader(new RadialGradient(0, 0, r, peak, peak & 0x00FFFFFF, Shader.TileMode.CLAMP));
                canvas.save();
                canvas.translate(points[i].x, points[i].y);
                if (blushShape == Makeup.a.OVAL) {
                    canvas.scale(1.4f, 0.8f);
                }
                canvas.drawCircle(0, 0, r, paint);
                canvas.restore();
            }
        }
        if (eyeMakeupAvailable) {
            float eyeR = faceWidth * 0.05f;
            for (int i = 8; i <= 9; i++) {
                float ex = points[i].x, ey = points[i].y;
                if (eyeShadow != null) {
                    canvas.drawOval(new RectF(ex - 2 * eyeR, ey - 2.2f * eyeR, ex + 2 * eyeR, ey - 0.2f * eyeR),
                            paint(eyeShadow, eyeShadowAmount));
                }
                if (irisStyle != 0) {
                    canvas.drawCircle(ex, ey, eyeR * 0.8f, paint(irisStyle, 0.6f));
                }
                if (eyeLashStyle != 0) {
                    Paint paint = stroke(eyeLashColor, eyeLashAmount, Math.max(1f, faceWidth * 0.008f));
                    int count = 3 + 2 * eyeLashStyle;
                    float length = faceWidth * (0.02f + 0.012f * eyeLashStyle);
                    for (int k = 0; k < count; k++) {
                        double angle = Math.PI + 0.3 + (Math.PI - 0.6) * k / (count - 1);
                        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
                        canvas.drawLine(ex + cos * eyeR, ey + sin * eyeR, ex + cos * (eyeR + length), ey + sin * (eyeR + length), paint);
                    }
                }
                if (browStyle != 0) {
                    float bx = points[i + 2].x, by = points[i + 2].y, half = faceWidth * 0.1f;
                    Path path = new Path();
                    path.moveTo(bx - half, by + half * 0.25f);
                    path.quadTo(bx, by - half * 0.15f * browStyle, bx + half, by + half * 0.25f);
                    canvas.drawPath(path, stroke(browColor, browAmount, faceWidth * (0.012f + 0.01f * browStyle)));
                }
            }
        }
        result = out;
    }

    public Bitmap getResultBitmap() {
        return result;
    }

    private static Paint paint(int color, float alpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(withAlpha(color, alpha));
        return paint;
    }

    private static Paint stroke(int color, float alpha, float width) {
        Paint paint = paint(color, alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    private static int withAlpha(int color, float alpha) {
        return (Math.round(255 * Math.max(0f, Math.min(1f, alpha))) << 24) | (color & 0x00FFFFFF);
    }

    /** A common RGB skin rule. */
    private static boolean isSkin(int c) {
        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }
}
