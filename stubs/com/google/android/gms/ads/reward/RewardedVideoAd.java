/*
 * Stand-in for Google Mobile Ads' rewarded video ad (the ad service is not rebuilt). A load
 * succeeds for any non-empty ad unit id and fails (code 1, invalid request) for an empty one; the
 * result comes on the main thread. show() plays a loaded ad once: a full-screen dialog whose blank
 * "video" runs VIDEO_MILLIS and then earns the reward. Tapping the video reports leaving the app;
 * dismissing the dialog closes the ad (before the end: no reward).
 */
package com.google.android.gms.ads.reward;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RewardedVideoAd {
    public static final long VIDEO_MILLIS = 15000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(AdView.ERROR_CODE_INVALID_REQUEST);
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final Runnable videoEnd = () -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
                // The item here is empty, while the real one carries the reward's type and amount.
                listener.onRewarded(new RewardItem());
            }
        };
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View video = new View(context);
        video.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRewardedVideoAdLeftApplication();
            }
        });
        dialog.setContentView(video);
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(videoEnd);
            if (listener != null) {
                listener.onRewardedVideoAdClosed();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
        }
        handler.postDelayed(videoEnd, VIDEO_MILLIS);
    }
}
