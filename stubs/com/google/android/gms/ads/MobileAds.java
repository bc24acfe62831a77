/*
 * Stand-in for Google Mobile Ads' entry point (the ad service is not rebuilt): hands out a
 * rewarded video ad bound to the given context.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /**
     * Each call makes a new ad with its own listener and loaded flag, unlike the real SDK, which
     * returns a singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
