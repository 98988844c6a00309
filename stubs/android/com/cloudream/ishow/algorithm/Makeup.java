// Stand-in for the face-makeup library's Makeup class: only its enum of blush shapes, which
// unnamed.MakeupEngine draws.
package com.cloudream.ishow.algorithm;

public class Makeup {

    /**
     * Blush shapes: DISK a round patch, OVAL a patch wider than it is high.
     */
    public enum a {
        DISK, OVAL
    }
}
