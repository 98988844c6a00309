package unnamed;

/**
 * Taps on a gallery cell. onItemLongClick follows every selection change, by long press or by a
 * tap while a selection exists; data is the cell's GalleryItem.
 */
public interface GalleryItemListener {
    void onItemClick(Object data);

    void onItemLongClick(Object data);
}
