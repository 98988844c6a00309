/*
 * Gives a ViewPager one new TouchImageView per GalleryItem in the caller's list, loads its picture
 * by path with Glide, and passes taps to the listener. Views are never reused: instantiateItem
 * builds and adds one, destroyItem removes it, and the view is its own key. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page from the list as
 * it now stands.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import lorlevik.youbeautymakeup.instaselfiemakeover.component.TouchImageView;

/**
 * One zoomable page per photo; a tap on a page goes to the listener. Every page counts as
 * changed, so a photo removed from the list loses its page on notifyDataSetChanged.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<GalleryItem> photos;
    private final View.OnClickListener listener;

    public PhotoPagerAdapter(Activity activity, ArrayList<GalleryItem> photos, View.OnClickListener listener) {
        this.activity = activity;
        // The caller's list is held, not copied, so the caller must call notifyDataSetChanged
        // after each change to it.
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(activity);
        Glide.with(activity).load(photos.get(position).getPath()).into(imageView);
        imageView.setOnClickListener(listener);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
