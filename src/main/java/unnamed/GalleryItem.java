/*
 * Carries a picture's id, date, path, size, resource id and selection flag between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the seven fields in the same
 * order and with the same types, since a Parcel stores no field names.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture in My work and the photo viewer: a file path (or a drawable resource id when the
 * path is null), its modified time and its size.
 */
public class GalleryItem implements Parcelable {
    public int id;
    public long date;
    public String path;
    public int width, height;
    /**
     * The public constructor does not set this field, so it stays 0 unless assigned.
     */
    public int resId;
    public boolean selected;

    public GalleryItem(int id, long date, String path, int width, int height) {
        this.id = id;
        this.date = date;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    protected GalleryItem(Parcel in) {
        id = in.readInt();
        date = in.readLong();
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
        resId = in.readInt();
        // The flag is written as 1 or 0, and any nonzero value reads back as true.
        selected = in.readInt() != 0;
    }

    public String getPath() {
        return path;
    }

    public long getDateModified() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(date);
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(resId);
        dest.writeInt(selected ? 1 : 0);
    }

    /**
     * Android looks up this static CREATOR field to rebuild items from a Parcel, using newArray
     * for arrays of them.
     */
    public static final Creator<GalleryItem> CREATOR = new Creator<GalleryItem>() {
        @Override
        public GalleryItem createFromParcel(Parcel in) {
            return new GalleryItem(in);
        }

        @Override
        public GalleryItem[] newArray(int size) {
            return new GalleryItem[size];
        }
    };
}
