// Stand-in for the ad SDK com.facebook.ads, which is not served: every ad the app requests fills
// with a plain house ad. See the README.
package com.facebook.ads;

/**
 * Why an ad failed; the house ads of this stand-in always fill, so none is ever reported.
 */
public class AdError {
}
