/*
 * Stand-in for the mediation SDK's interstitial (the SDK is not served): load reports the ad loaded
 * on the main thread; show plays the loaded ad through (shown, started, ended, closed). No network
 * serves it, so its AdInfo names none and no price.
 */
package com.anythink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import common.AdInfo;
import interstitialevents.InterstitialAdListener;

public class ATInterstitialWrapper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loading;
    private boolean ready;

    public ATInterstitialWrapper(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        if (loading || ready) {
            return;
        }
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                ready = true;
                if (listener != null) {
                    listener.onInterstitialAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        final AdInfo info = new AdInfo(0, placementId, 0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdShown(info);
                    listener.onInterstitialAdVideoStarted(info);
                    listener.onInterstitialAdVideoEnded(info);
                    listener.onInterstitialAdClosed(info);
                }
            }
        });
    }
}
