// Stand-in for the ad SDK com.facebook.ads, which is not served: every ad the app requests fills
// with a plain house ad. See the README.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
