/*
 * Passes load results from AdLoader to a listener that is used only once. After the first loaded
 * or failed result the listener is dropped, so later results reach no one. Once canceled, nothing
 * is reported and the listener is kept.
 */
package rewardedvideo;

import android.content.Context;

import callbacks.RewardedVideoListener;

import common.AdError;
import common.BaseAd;

import core.AdLoader;

public final class RewardedVideoCacheAd extends AdLoader {
    RewardedVideoListener listener;

    protected RewardedVideoCacheAd(Context context) {
        super(context);
    }

    @Override
    public final void onAdLoaded() {
        if (canceled) {
            return;
        }
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
        listener = null;
    }

    @Override
    public final void onAdFailed(AdError error) {
        if (canceled) {
            return;
        }
        if (listener != null) {
            listener.onRewardedVideoAdFailed(error);
        }
        listener = null;
    }

    @Override
    public final void onAdAttached(BaseAd ad) {
    }

    @Override
    public final void clearListener() {
        listener = null;
    }
}
