package unnamed;

/**
 * Told of the item tapped in a list (ColorAdapter passes the row's PaletteItem).
 */
public interface OnItemSelectListener {
    void onItemSelected(Object obj);
}
