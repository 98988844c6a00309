/*
 * Builds the five makeup palettes (lipstick, blush, eyebrow, eyelash, iris) once per process, each
 * from a pair of typed-array resources, and gives every caller the same arrays. The first
 * getInstance call builds them; later calls return that instance.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

/**
 * The makeup palettes, read once from the resource arrays (values, and icons at the same
 * positions). Item 0 of each is "none".
 */
public class MakeupPalette {

    private static MakeupPalette instance;

    private final PaletteItem[] lipstickItems;
    private final PaletteItem[] blushItems;
    private final PaletteItem[] eyeBrowItems;
    private final PaletteItem[] eyeLashItems;
    private final PaletteItem[] irisItems;

    private MakeupPalette(Resources res) {
        lipstickItems = load(res, R.array.lipstick_values, R.array.lipstick_icons);
        blushItems = load(res, R.array.blush_values, R.array.blush_icons);
        eyeBrowItems = load(res, R.array.eyebrow_values, R.array.eyebrow_icons);
        eyeLashItems = load(res, R.array.eyelash_values, R.array.eyelash_icons);
        irisItems = load(res, R.array.iris_values, R.array.iris_icons);
    }

    /**
     * Only the first call's Resources are used; later calls get the cached palettes whatever they
     * pass, so a configuration change does not reload them.
     */
    public static synchronized MakeupPalette getInstance(Resources res) {
        if (instance == null) {
            instance = new MakeupPalette(res);
        }
        return instance;
    }

    private static PaletteItem[] load(Resources res, int valuesId, int iconsId) {
        TypedArray values = res.obtainTypedArray(valuesId);
        TypedArray icons = res.obtainTypedArray(iconsId);
        // The item count follows the values array only, and entry i of values is paired with entry
        // i of icons; an undefined entry falls back to 0, the "none" value.
        PaletteItem[] items = new PaletteItem[values.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new PaletteItem(icons.getResourceId(i, 0), values.getInt(i, 0));
        }
        // Both arrays are recycled after the loop and must not be read again.
        values.recycle();
        icons.recycle();
        return items;
    }

    /**
     * Each getter returns the shared array itself, so a change made by one caller is seen by all
     * others.
     */
    public PaletteItem[] getLipstickItems() {
        return lipstickItems;
    }

    public PaletteItem[] getBlushItems() {
        return blushItems;
    }

    public PaletteItem[] getEyeBrowItems() {
        return eyeBrowItems;
    }

    public PaletteItem[] getEyeLashItems() {
        return eyeLashItems;
    }

    public PaletteItem[] getIrisItems() {
        return irisItems;
    }
}
