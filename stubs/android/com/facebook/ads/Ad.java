// Stand-in for the ad SDK com.facebook.ads, which is not served: every ad the app requests fills
// with a plain house ad. See the README.
package com.facebook.ads;

/**
 * Any ad handed to a listener.
 */
public interface Ad {
}
