// Stand-in for the ad SDK com.facebook.ads, which is not served: every ad the app requests fills
// with a plain house ad. See the README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen house ad. loadAd fills it on the main looper, like a network answer; show reports
 * it displayed and, on the main looper, dismissed. A shown ad is spent until the next loadAd.
 */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        // The house ad shows nothing of its own, so neither argument is kept.
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Returns false, reporting nothing, when no ad is loaded.
     */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        final InterstitialAdListener shown = listener;
        if (shown != null) shown.onInterstitialDisplayed(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shown != null) shown.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    /**
     * Drops the ad and any answer still on its way.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
        listener = null;
    }
}
