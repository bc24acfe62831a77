/*
 * Relays events from a custom rewarded video adapter to the publisher's listener. Each event first
 * sends tracking events or logs on the adapter, when one is set, then calls the callback with
 * AdInfo built from the adapter. Two fields carry state between calls: shownAt, set when play
 * starts, lets close report how long the ad played, and rewardGranted, set by onReward, goes into
 * close tracking and decides whether the adapter is released at once or after a delay. Play
 * failure and close both end by clearing the adapter's impression listener and calling destory on
 * it, so onReward must arrive before close to count.
 */
package rewardedvideo;

import adapter.CustomRewardedVideoAdapter;
import adapter.CustomRewardedVideoEventListener;

import base.Const;
import base.SdkContext;

import common.AdError;
import common.AdInfo;
import common.ErrorCode;

import callbacks.RewardedVideoListener;

import entity.TrackingInfo;

import tracking.AdTracker;
import tracking.AgentEventManager;

import util.ShowIdUtils;

public final class AdInteractionListener implements CustomRewardedVideoEventListener {
    private RewardedVideoListener callback;
    private CustomRewardedVideoAdapter ad;

    /**
     * Zero means play start never arrived, and close then skips the duration report.
     */
    long shownAt = 0;
    /**
     * Read only at close, so a reward reported after close affects neither close tracking nor
     * release timing.
     */
    boolean rewardGranted;
    public AdInteractionListener(CustomRewardedVideoAdapter ad, RewardedVideoListener callback) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void onRewardedVideoAdPlayStart() {
        shownAt = System.currentTimeMillis();
        if (ad != null) {
            TrackingInfo trackingInfo = ad.getTrackingInfo();
            long currentTimeMillis = System.currentTimeMillis();
            // The show id combines request id, unit id and this timestamp, and the same timestamp
            // goes to the timed event below.
            trackingInfo.setShowId(ShowIdUtils.createShowId(trackingInfo.getRequestId(), trackingInfo.getUnitId(), currentTimeMillis));
            AgentEventManager.getInstance(SdkContext.getInstance().getContext()).sendEvent(8, trackingInfo);
            AgentEventManager.getInstance(SdkContext.getInstance().getContext()).sendTimedEvent(4, trackingInfo, currentTimeMillis);
            ad.log(Const.LogKey.SHOW, Const.LogKey.SUCCESS, "");
        }

        if (callback != null) {
            callback.onRewardedVideoAdPlayStart(AdInfo.fromAdapter(ad));
        }
    }

    @Override
    public final void onRewardedVideoAdPlayEnd() {
        if (ad != null) {
            TrackingInfo trackingInfo = ad.getTrackingInfo();
            AgentEventManager.getInstance(SdkContext.getInstance().getContext()).sendEvent(9, trackingInfo);
        }

        if (callback != null) {
            callback.onRewardedVideoAdPlayEnd(AdInfo.fromAdapter(ad));
        }
    }

    @Override
    public final void onRewardedVideoAdPlayFailed(String code, String message) {
        // The adapter's own code and message are wrapped under a fixed outer code.
        AdError error = ErrorCode.getErrorCode("4006", code, message);
        if (ad != null) {
            TrackingInfo trackingInfo = ad.getTrackingInfo();
            ad.log(Const.LogKey.SHOW, Const.LogKey.FAIL, error.printStackTrace());
            AdTracker.trackShowFailed(trackingInfo, error);
        }

        if (callback != null) {
            callback.onRewardedVideoAdPlayFailed(error, AdInfo.fromAdapter(ad));
        }
        // Release is posted to the main thread after the callback returns, and it is posted
        // whether or not a callback is set.
        SdkContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                ad.clearImpressionListener();
                ad.destory();
            }
        });
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        if (ad != null) {
            TrackingInfo trackingInfo = ad.getTrackingInfo();
            ad.log(Const.LogKey.CLOSE, Const.LogKey.SUCCESS, "");
            // For example, play started at 1000 and closed at 31000 reports a 30000 ms span.
            if (shownAt != 0) {
                AdTracker.trackPlayDuration(trackingInfo, this.rewardGranted, shownAt, System.currentTimeMillis());
            }

            AdTracker.trackClose(trackingInfo, this.rewardGranted);

            // With a reward the adapter is released at once; any Throwable is swallowed so the
            // close callback below still runs.
            if (rewardGranted) {
                try {
                    ad.clearImpressionListener();
                    ad.destory();
                } catch (Throwable ignored) {

                }
            } else {
                // Without a reward the adapter is released after a delay.
                SdkContext.getInstance().runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            ad.clearImpressionListener();
                            ad.destory();
                        } catch (Throwable ignored) {

                        }
                    }
                }, 5000);
            }

            // This sits inside the adapter check, so with no adapter the publisher gets no close
            // callback.
            if (callback != null) {
                callback.onRewardedVideoAdClosed(AdInfo.fromAdapter(ad));
            }
        }
    }

    @Override
    public final void onRewardedVideoAdPlayClicked() {
        if (ad != null) {
            TrackingInfo trackingInfo = ad.getTrackingInfo();
            AgentEventManager.getInstance(SdkContext.getInstance().getContext()).sendEvent(6, trackingInfo);
            ad.log(Const.LogKey.CLICK, Const.LogKey.SUCCESS, "");
        }

        if (callback != null) {
            callback.onRewardedVideoAdPlayClicked(AdInfo.fromAdapter(ad));
        }
    }

    @Override
    public final void onReward() {
        // Set before forwarding, so the flag holds even if the callback throws.
        rewardGranted = true;
        if (callback != null) {
            callback.onReward(AdInfo.fromAdapter(ad));
        }
    }
}
