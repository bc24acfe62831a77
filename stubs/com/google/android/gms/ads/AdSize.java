/*
 * Stand-in for Google Mobile Ads' banner size (the ad service is not rebuilt): a size, given as a
 * width and a height in dp, that a banner must be given before it loads.
 */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Both arguments are ignored here, while the real AdSize keeps them for getWidth and
     * getHeight.
     */
    public AdSize(int width, int height) {
    }
}
