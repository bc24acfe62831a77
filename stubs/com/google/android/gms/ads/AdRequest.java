/*
 * Stand-in for Google Mobile Ads' ad request (the ad service is not rebuilt): a plain value built
 * by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
