/*
 * Each nested class is a GpuFilter fixed to one set of eight numbers. GpuFilter turns them into a
 * single colour matrix: saturation first, then contrast around 128, then a gain and an offset per
 * channel, with offsets in 0..255 colour units. Android clamps each channel's result to 0..255.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the filters that FilterManager builds, each its own colour treatment. The arguments are
 * saturation, contrast, then red, green and blue gains, then red, green and blue offsets.
 */
public class FilterManagerBase {

    public static class NormalFilter extends GpuFilter {
        /**
         * Neutral values give an identity matrix, so applying this filter only rescales the
         * bitmap.
         */
        public NormalFilter(Context context) { super(1f, 1f, 1f, 1f, 1f, 0, 0, 0); }
    }

    public static class AmaroFilter extends GpuFilter {
        /**
         * Saturation leaves a grey pixel unchanged. Grey 100 becomes 1.1*100 + 128*(1-1.1) = 97.2
         * after contrast, then red 97.2*1.05+12 ≈ 114, green 97.2+6 ≈ 103 and blue 97.2*0.95 ≈ 92,
         * which warms it.
         */
        public AmaroFilter(Context context) { super(1.1f, 1.1f, 1.05f, 1f, 0.95f, 12, 6, 0); }
    }

    public static class RiseFilter extends GpuFilter {
        public RiseFilter(Context context) { super(0.9f, 0.9f, 1.08f, 1.03f, 0.9f, 18, 12, 0); }
    }

    public static class HudsonFilter extends GpuFilter {
        public HudsonFilter(Context context) { super(1f, 1.2f, 0.9f, 1f, 1.12f, 0, 5, 18); }
    }

    public static class XproIIFilter extends GpuFilter {
        public XproIIFilter(Context context) { super(1.3f, 1.3f, 1.1f, 1.05f, 0.85f, 0, 0, 12); }
    }

    public static class SierraFilter extends GpuFilter {
        public SierraFilter(Context context) { super(0.8f, 0.85f, 1.05f, 1f, 0.92f, 22, 16, 10); }
    }

    public static class LomofiFilter extends GpuFilter {
        /**
         * The negative offsets are added after the gains, so they darken every channel, blue
         * slightly more.
         */
        public LomofiFilter(Context context) { super(1.4f, 1.4f, 1f, 1.02f, 0.98f, -10, -10, -12); }
    }

    public static class EarlybirdFilter extends GpuFilter {
        public EarlybirdFilter(Context context) { super(0.7f, 1f, 1.1f, 0.98f, 0.82f, 15, 8, 0); }
    }

    public static class SutroFilter extends GpuFilter {
        public SutroFilter(Context context) { super(0.6f, 1.2f, 1f, 0.88f, 0.95f, -10, -18, -6); }
    }

    public static class ToasterFilter extends GpuFilter {
        public ToasterFilter(Context context) { super(1.1f, 1.1f, 1.2f, 0.95f, 0.8f, 10, 0, -10); }
    }

    public static class BrannanFilter extends GpuFilter {
        public BrannanFilter(Context context) { super(0.7f, 1.3f, 1.05f, 1.02f, 0.9f, 0, 0, 0); }
    }

    public static class InkwellFilter extends GpuFilter {
        /**
         * Saturation 0 turns each pixel into its luminance grey; neutral gains and offsets keep it
         * grey.
         */
        public InkwellFilter(Context context) { super(0f, 1.1f, 1f, 1f, 1f, 0, 0, 0); }
    }

    public static class WaldenFilter extends GpuFilter {
        public WaldenFilter(Context context) { super(0.9f, 0.9f, 1f, 1.05f, 0.85f, 20, 20, 0); }
    }

    public static class HefeFilter extends GpuFilter {
        public HefeFilter(Context context) { super(1.25f, 1.25f, 1.05f, 1f, 0.9f, -5, -5, -10); }
    }

    public static class ValenciaFilter extends GpuFilter {
        public ValenciaFilter(Context context) { super(0.95f, 1.05f, 1.08f, 1f, 0.96f, 10, 4, 8); }
    }

    public static class NashvilleFilter extends GpuFilter {
        /**
         * Contrast below 1 plus large offsets lift black: 0 becomes 12.8 after contrast, then red
         * 12.8*1.1+25 ≈ 39, green 12.8*0.95+10 ≈ 22 and blue 12.8*0.9+22 ≈ 34.
         */
        public NashvilleFilter(Context context) { super(0.85f, 0.9f, 1.1f, 0.95f, 0.9f, 25, 10, 22); }
    }

    public static class Filter1977 extends GpuFilter {
        public Filter1977(Context context) { super(1.1f, 1f, 1.1f, 0.95f, 0.95f, 22, 0, 12); }
    }

    public static class LordKelvinFilter extends GpuFilter {
        public LordKelvinFilter(Context context) { super(1.3f, 1.15f, 1.2f, 1f, 0.75f, 10, 5, -5); }
    }
}
