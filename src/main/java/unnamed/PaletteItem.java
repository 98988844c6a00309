package unnamed;

/**
 * One choice of a makeup palette: value is a colour or a style number (0 is "none"), iconRes the
 * picture ColorAdapter shows for it (0 for none).
 */
public class PaletteItem {
    public final int iconRes;
    public final int value;

    public PaletteItem(int iconRes, int value) {
        this.iconRes = iconRes;
        this.value = value;
    }
}
