// Stand-in for the ad SDK com.facebook.ads, which is not served: every ad the app requests fills
// with a plain house ad. See the README.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * A house ad whose texts come from its placement id. loadAd fills it on the main looper, like a
 * network answer; clicks on the registered views report onAdClicked.
 */
public class NativeAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    /**
     * Drops the ad and an answer still on its way.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public String getAdTitle() {
        return "House ad " + placementId;
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public String getAdBody() {
        return "An ad for placement " + placementId + ".";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Image getAdIcon() {
        return new Image(48, 48, color());
    }

    /**
     * A solid colour taken from the placement id, so each placement looks its own.
     */
    int color() {
        return 0xFF000000 | (String.valueOf(placementId).hashCode() & 0x7F7F7F);
    }

    /**
     * The given view is the ad's container; only the clickable views take clicks.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(NativeAd.this);
            }
        };
        for (View v : clickableViews) {
            v.setOnClickListener(click);
        }
    }

    /**
     * Nothing is downloaded: the image is drawn as a solid square of its colour.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image == null || imageView == null) return;
        Bitmap bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(image.color);
        imageView.setImageBitmap(bitmap);
    }

    public static class Image {
        private final int width;
        private final int height;
        private final int color;

        Image(int width, int height, int color) {
            this.width = width;
            this.height = height;
            this.color = color;
        }
    }
}
