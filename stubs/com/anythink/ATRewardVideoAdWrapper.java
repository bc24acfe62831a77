/*
 * Stand-in for the mediation SDK's rewarded video ad (the SDK is not served): one placement id,
 * loaded and shown through the SDK's rewarded video manager (rewardedvideo.RewardedVideoAdManager)
 * and its small stand-in core.
 */
package com.anythink;

import android.app.Activity;

import callbacks.RewardedVideoListener;
import rewardedvideo.RewardedVideoAdManager;

public class ATRewardVideoAdWrapper {
    private final Activity activity;
    private final String placementId;
    private RewardedVideoListener listener;

    public ATRewardVideoAdWrapper(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        RewardedVideoAdManager.getInstance(activity, placementId).loadAd(activity, false, listener);
    }

    public boolean isAdReady() {
        return RewardedVideoAdManager.getInstance(activity, placementId).isAdReady();
    }

    public void show() {
        RewardedVideoAdManager.getInstance(activity, placementId).showAd(activity, placementId, listener);
    }
}
