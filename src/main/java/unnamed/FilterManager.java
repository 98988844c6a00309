/*
 * Maps each photo filter choice to a GPU filter object and to the thumbnail, color and
 * display-name resources a filter picker needs. There are two ways to address a filter type. The
 * resource lookups take a FilterType, while createFilter takes an int index, where index i is the
 * type at position i of getAllFilterTypes (0 is the plain filter, 17 the last). Both static arrays
 * are built on first use and then shared by every caller. When construction succeeds, each
 * createFilter call builds a fresh filter into the shared slot and returns it, so a caller gets a
 * new object rather than a reused one.
 */
package unnamed;

import android.content.Context;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

public class FilterManager extends FilterManagerBase {

    /**
     * The constant order matters. getAllFilterTypes lists the constants in this same order, so a
     * constant's ordinal equals its position in that array, and that position is the numbering
     * createFilter's cases use (IFAmaroFilter is 1, IFLordKelvinFilter is 17). Reordering
     * constants without changing createFilter would pair a type with the wrong filter.
     */
    public enum FilterType {
        IFNormalFilter, IFAmaroFilter, IFRiseFilter, IFHudsonFilter, IFXproIIFilter, IFSierraFilter, IFLomofiFilter, IFEarlybirdFilter,
        IFSutroFilter, IFToasterFilter, IFBrannanFilter, IFInkwellFilter, IFWaldenFilter, IFHefeFilter, IFValenciaFilter, IFNashvilleFilter,
        IF1977Filter, IFLordKelvinFilter
    }

    /**
     * Built once by getAllFilterTypes and then handed to every caller as the same array object. A
     * caller that writes into it changes what all later callers see.
     */
    private static FilterType[] filterTypes;
    /**
     * Has one slot per index from 0 to 17, holding the most recent filter created for that index.
     * Slots start null and stay null until createFilter succeeds for that index.
     */
    private static GpuFilter[] filterCache;

    /**
     * Returns the 18 types in declaration order, which matches createFilter's numbering. The array
     * is created on the first call only.
     */
    public static FilterType[] getAllFilterTypes() {
        if (filterTypes == null) {
            filterTypes = new FilterType[]{FilterType.IFNormalFilter, FilterType.IFAmaroFilter, FilterType.IFRiseFilter,
                    FilterType.IFHudsonFilter, FilterType.IFXproIIFilter, FilterType.IFSierraFilter,
                    FilterType.IFLomofiFilter, FilterType.IFEarlybirdFilter, FilterType.IFSutroFilter,
                    FilterType.IFToasterFilter, FilterType.IFBrannanFilter, FilterType.IFInkwellFilter,
                    FilterType.IFWaldenFilter, FilterType.IFHefeFilter, FilterType.IFValenciaFilter,
                    FilterType.IFNashvilleFilter, FilterType.IF1977Filter, FilterType.IFLordKelvinFilter};
        }
        return filterTypes;
    }



    /**
     * The index must be 0 to 17. Any other value falls to the default branch, and the final
     * filterCache[filterNumber] read throws ArrayIndexOutOfBoundsException. Each call constructs a
     * new filter even when the slot already holds one, and the earlier object is simply
     * overwritten. If construction throws on the first request for an index, null is returned.
     */
    public static GpuFilter createFilter(Context context, int filterNumber) {
        if (filterCache == null) {
            // Sized for indexes 0 to 17, one slot per FilterType constant.
            filterCache = new GpuFilter[18];
        }
        // A failed creation is ignored; the slot keeps whatever it held before.
        switch (filterNumber) {
            case 1:
                // Throwable is caught, so even an Error raised while the filter is built, such as
                // running out of memory, lets the method carry on and return normally.
                try {
                    filterCache[filterNumber] = new AmaroFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 2:
                try {
                    filterCache[filterNumber] = new RiseFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 3:
                try {
                    filterCache[filterNumber] = new HudsonFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 4:
                try {
                    filterCache[filterNumber] = new XproIIFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 5:
                try {
                    filterCache[filterNumber] = new SierraFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 6:
                try {
                    filterCache[filterNumber] = new LomofiFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 7:
                try {
                    filterCache[filterNumber] = new EarlybirdFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 8:
                try {
                    filterCache[filterNumber] = new SutroFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 9:
                try {
                    filterCache[filterNumber] = new ToasterFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 10:
                try {
                    filterCache[filterNumber] = new BrannanFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 11:
                try {
                    filterCache[filterNumber] = new InkwellFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 12:
                try {
                    filterCache[filterNumber] = new WaldenFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 13:
                try {
                    filterCache[filterNumber] = new HefeFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 14:
                try {
                    filterCache[filterNumber] = new ValenciaFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 15:
                try {
                    filterCache[filterNumber] = new NashvilleFilter(context);
                } catch (Throwable t) {
                }
                break;
            case 16:
                try {
                    filterCache[filterNumber] = new Filter1977(context);
                } catch (Throwable t) {
                }
                break;
            case 17:
                try {
                    filterCache[filterNumber] = new LordKelvinFilter(context);
                } catch (Throwable t) {
                }
                break;
            // Index 0 sits last in the switch, but it still matches position 0 of
            // getAllFilterTypes.
            case 0:
                try {
                    filterCache[filterNumber] = new NormalFilter(context);
                } catch (Throwable t) {
                }
                break;
            default:
                break;
        }
        return filterCache[filterNumber];
    }

    /**
     * Picks the picker thumbnail drawable for a type. IFNormalFilter shares the default branch, so
     * any constant without its own case shows the normal thumbnail. A null type throws
     * NullPointerException, as any switch on a null enum does.
     */
    public static int getThumbResId(FilterType type) {
        switch (type) {
            case IFAmaroFilter:
                return R.mipmap.filter_thumb_amaro;
            case IFRiseFilter:
                return R.mipmap.filter_thumb_rise;
            case IFHudsonFilter:
                return R.mipmap.filter_thumb_hudson;
            case IFXproIIFilter:
                return R.mipmap.filter_thumb_xproll;
            case IFSierraFilter:
                return R.mipmap.filter_thumb_sierra;
            case IFLomofiFilter:
                return R.mipmap.filter_thumb_lomofi;
            case IFEarlybirdFilter:
                return R.mipmap.filter_thumb_earlybird;
            case IFSutroFilter:
                return R.mipmap.filter_thumb_sutro;
            case IFToasterFilter:
                return R.mipmap.filter_thumb_toaster;
            case IFBrannanFilter:
                return R.mipmap.filter_thumb_brannan;
            case IFInkwellFilter:
                return R.mipmap.filter_thumb_inkwell;
            case IFWaldenFilter:
                return R.mipmap.filter_thumb_walden;
            case IFHefeFilter:
                return R.mipmap.filter_thumb_hefe;
            case IFValenciaFilter:
                return R.mipmap.filter_thumb_valencia;
            case IFNashvilleFilter:
                return R.mipmap.filter_thumb_nashville;
            case IF1977Filter:
                return R.mipmap.filter_thumb_1977;
            case IFLordKelvinFilter:
                return R.mipmap.filter_thumb_lordkelvin;
            case IFNormalFilter:
            default:
                return R.mipmap.filter_thumb_normal;
        }
    }

    /**
     * Picks a tint color per type. Several types share one color: IFAmaroFilter and IFRiseFilter
     * both give filter_color_red_dark, and IFInkwellFilter, IFWaldenFilter and IFHefeFilter all
     * give filter_color_blue. So the color alone cannot tell types apart. IFNormalFilter and any
     * unlisted type get the light grey default.
     */
    public static int getColorResId(FilterType type) {
        switch (type) {
            case IFAmaroFilter:
            case IFRiseFilter:
                return R.color.filter_color_red_dark;
            case IFHudsonFilter:
            case IFXproIIFilter:
                return R.color.filter_color_brown_light;
            case IFSierraFilter:
            case IFLomofiFilter:
                return R.color.filter_color_green_dark;
            case IFEarlybirdFilter:
                return R.color.filter_color_blue_dark;
            case IFSutroFilter:
            case IFToasterFilter:
                return R.color.filter_color_brown;
            case IFBrannanFilter:
                return R.color.filter_color_blue_dark_dark;
            case IFInkwellFilter:
            case IFWaldenFilter:
            case IFHefeFilter:
                return R.color.filter_color_blue;
            case IFValenciaFilter:
                return R.color.filter_color_red;
            case IFNashvilleFilter:
                return R.color.filter_color_pink;
            case IF1977Filter:
            case IFLordKelvinFilter:
                return R.color.filter_color_brown_dark;
            case IFNormalFilter:
            default:
                return R.color.filter_color_grey_light;
        }
    }

    /**
     * Returns the string resource for the type's display name. As in the other lookups, an
     * unlisted type gets the IFNormalFilter name, and a null type throws NullPointerException.
     */
    public static int getNameResId(FilterType type) {
        switch (type) {
            case IFAmaroFilter:
                return R.string.filter_amaro;
            case IFRiseFilter:
                return R.string.filter_rise;
            case IFHudsonFilter:
                return R.string.filter_hudson;
            case IFXproIIFilter:
                return R.string.filter_xproii;
            case IFSierraFilter:
                return R.string.filter_sierra;
            case IFLomofiFilter:
                return R.string.filter_lomo;
            case IFEarlybirdFilter:
                return R.string.filter_Earlybird;
            case IFSutroFilter:
                return R.string.filter_sutro;
            case IFToasterFilter:
                return R.string.filter_toastero;
            case IFBrannanFilter:
                return R.string.filter_brannan;
            case IFInkwellFilter:
                return R.string.filter_inkwell;
            case IFWaldenFilter:
                return R.string.filter_walden;
            case IFHefeFilter:
                return R.string.filter_hefe;
            case IFValenciaFilter:
                return R.string.filter_valencia;
            case IFNashvilleFilter:
                return R.string.filter_nashville;
            case IF1977Filter:
                return R.string.filter_n1977;
            case IFLordKelvinFilter:
                return R.string.filter_kevin;
            case IFNormalFilter:
            default:
                return R.string.filter_none;
        }
    }
}
