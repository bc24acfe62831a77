/*
 * Stand-in for Google Mobile Ads' ad listener (the ad service is not rebuilt): empty callbacks
 * that an ad stand-in calls as its ad loads, fails, opens, is clicked and closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
