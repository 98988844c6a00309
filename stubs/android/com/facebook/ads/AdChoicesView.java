// Stand-in for the ad SDK com.facebook.ads, which is not served: every ad the app requests fills
// with a plain house ad. See the README.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * The small mark that tells an ad apart: the word "Ad".
 */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("Ad");
    }
}
