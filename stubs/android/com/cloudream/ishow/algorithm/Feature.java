// Stand-in for the face-landmark library's Feature detector: finds a face from the pixels
// (the largest skin-coloured blob, with dark eyes and red lips inside it) and returns its points.
package com.cloudream.ishow.algorithm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

public class Feature {

    /**
     * Returns the face points in this order: 0 face top-left, 1 face bottom-right, 2 mouth left
     * corner, 3 mouth right corner, 4 upper lip top, 5 lower lip bottom, 6 left cheek, 7 right
     * cheek, then, only when both eyes are found, 8 left eye, 9 right eye, 10 left brow, 11 right
     * brow. An image without a face gives an empty array.
     */
    public static PointF[] a(Activity activity, Bitmap bitmap, String path) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);

        // the largest 4-connected blob of skin pixels
        int[] seen = new int[w * h];
        int[] queue = new int[w * h];
        int best = 0, left = 0, top = 0, right = 0, bottom = 0;
        for (int start = 0; start < px.length; start++) {
            if (seen[start] != 0 || !isSkin(px[start])) continue;
            int head = 0, tail = 0, minX = w, minY = h, maxX = 0, maxY = 0;
            queue[tail++] = start;
            seen[start] = 1;
            while (head < tail) {
                int i = queue[head++], x = i % w, y = i / w;
                minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int n : next) {
                    if (n >= 0 && seen[n] == 0 && isSkin(px[n])) {
                        seen[n] = 1;
                        queue[tail++] = n;
                    }
                }
            }
            if (tail > best) {
                best = tail; left = minX; top = minY; right = maxX; bottom = maxY;
            }
        }
        float bw = right - left + 1, bh = bottom - top + 1;
        if (best < px.length / 50 || best < bw * bh * 0.45f || bh / bw < 0.8f || bh / bw > 2.2f) {
            return new PointF[0];
        }

        // dark eyes in the upper band, red lips in the lower band, each within the inner columns
        float cx = left + bw / 2;
        float[] eyeL = centroid(px, w, left + bw * 0.1f, cx, top + bh * 0.2f, top + bh * 0.6f);
        float[] eyeR = centroid(px, w, cx, right - bw * 0.1f, top + bh * 0.2f, top + bh * 0.6f);
        float[] lips = bounds(px, w, left + bw * 0.1f, right - bw * 0.1f, top + bh * 0.6f, bottom);
        boolean eyes = eyeL != null && eyeR != null;
        if (!eyes && lips == null) {
            return new PointF[0];
        }
        if (lips == null) {
            lips = new float[]{cx - bw * 0.2f, top + bh * 0.74f, cx + bw * 0.2f, top + bh * 0.82f};
        }
        float mouthY = (lips[1] + lips[3]) / 2, mouthX = (lips[0] + lips[2]) / 2;
        float cheekY = eyes ? ((eyeL[1] + eyeR[1]) / 2 + mouthY) / 2 : top + bh * 0.6f;
        float cheekL = eyes ? eyeL[0] : left + bw * 0.3f, cheekR = eyes ? eyeR[0] : right - bw * 0.3f;

        PointF[] points = new PointF[eyes ? 12 : 8];
        points[0] = new PointF(left, top);
        points[1] = new PointF(right, bottom);
        points[2] = new PointF(lips[0], mouthY);
        points[3] = new PointF(lips[2], mouthY);
        points[4] = new PointF(mouthX, lips[1]);
        points[5] = new PointF(mouthX, lips[3]);
        points[6] = new PointF(cheekL, cheekY);
        points[7] = new PointF(cheekR, cheekY);
        if (eyes) {
            points[8] = new PointF(eyeL[0], eyeL[1]);
            points[9] = new PointF(eyeR[0], eyeR[1]);
            points[10] = new PointF(eyeL[0], eyeL[1] - bh * 0.12f);
            points[11] = new PointF(eyeR[0], eyeR[1] - bh * 0.12f);
        }
        return points;
    }

    /** A common RGB skin rule. */
    static boolean isSkin(int c) {
        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    private static boolean isDark(int c) {
        return Color.red(c) * 0.3f + Color.green(c) * 0.59f + Color.blue(c) * 0.11f < 90;
    }

    private static boolean isLip(int c) {
        int r = Color.red(c);
        return r > 90 && Color.green(c) < r * 0.6f && Color.blue(c) < r * 0.75f;
    }

    /** Centre of the dark pixels in the box, or null when there are too few. */
    private static float[] centroid(int[] px, int w, float x0, float x1, float y0, float y1) {
        float sx = 0, sy = 0;
        int n = 0;
        for (int y = (int) y0; y < (int) y1; y++) {
            for (int x = (int) x0; x < (int) x1; x++) {
                if (isDark(px[y * w + x])) {
                    sx += x;
                    sy += y;
                    n++;
                }
            }
        }
        return n < 4 ? null : new float[]{sx / n, sy / n};
    }

    /** Bounds (left, top, right, bottom) of the lip-red pixels in the box, or null when too few. */
    private static float[] bounds(int[] px, int w, float x0, float x1, float y0, float y1) {
        float[] b = {x1, y1, x0, y0};
        int n = 0;
        for (int y = (int) y0; y < (int) y1; y++) {
            for (int x = (int) x0; x < (int) x1; x++) {
                if (isLip(px[y * w + x])) {
                    b[0] = Math.min(b[0], x); b[1] = Math.min(b[1], y);
                    b[2] = Math.max(b[2], x); b[3] = Math.max(b[3], y);
                    n++;
                }
            }
        }
        return n < 4 ? null : b;
    }
}
