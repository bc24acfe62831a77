/*
 * Drives an Anythink rewarded video through the AdsEvent base class. loadAd creates the wrapper
 * for the unit id on first use and requests an ad, showAd plays it once it is ready, and one
 * shared listener turns SDK callbacks into notify calls. Every callback except the click one posts
 * to mainHandler before it records network, placement and price and notifies, so those base-class
 * updates run on that handler's thread. isReadyToShow asks the wrapper only on the main thread and
 * caches a true answer in ready for calls from other threads. Closing an ad starts loading the
 * next one.
 */
package app.ads2;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.ATRewardVideoAdWrapper;

import ads.ErrorMessages;

import app.ads.AdsInitializer;

import codec.StringDecoder;

import callbacks.RewardedVideoListener;

import logging.DebugLog;

import rewarded.AdsEvent;

import common.AdError;
import common.AdInfo;

public class AnythinkRewardVideoAdapter extends AdsEvent {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * The wrapper stays null until the first loadAd that passes its checks. showAd and
     * isReadyToShow both treat null as nothing to show.
     */
    private ATRewardVideoAdWrapper rewardVideoAd;

    public AnythinkRewardVideoAdapter(Activity activity, String id) {
        super(activity, id);
        // The network name gets a starting value before any AdInfo arrives to replace it.
        setNetworkName(StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public String getUnitId() {
        // The unit id is looked up by adKey in AdsInitializer.extraIds each time it is asked for.
        return AdsInitializer.extraIds.get(adKey);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void showAd() {
        if ((rewardVideoAd != null) && (rewardVideoAd.isAdReady())) {
            // The shared listener is attached again just before playback, so this adapter receives
            // the play, reward and close events.
            rewardVideoAd.setAdListener(adListener);
            rewardVideoAd.show();
        } else {
            DebugLog.error(TAG, getName() + StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * The listener is kept in a field so that loadAd and showAd attach the same instance.
     */
    private RewardedVideoListener adListener = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyLoaded();
                }
            });
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            DebugLog.error(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + adError.printStackTrace());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The error is dropped if the base class has already set finished, or if its
                    // code equals the decoded constant. Otherwise it is reported with code 0 and
                    // the error's text.
                    if (!finished && !TextUtils.equals(adError.getCode(), StringDecoder.decode(new byte[]{}, ""))) {
                        notifyError(0, adError.printStackTrace());
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayStart(final AdInfo adInfo) {
            DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                    setPlacementId(adInfo.getNetworkPlacementId());
                    setPrice(adInfo.getPrice().doubleValue());
                    notifyShown();
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayClicked(AdInfo adInfo) {
            DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, AdInfo adInfo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The error is raised with an empty message before the details are recorded,
                    // and the close follows, so listeners see the error first and then the close.
                    notifyError(0, "");
                    setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                    setPlacementId(adInfo.getNetworkPlacementId());
                    setPrice(adInfo.getPrice().doubleValue());
                    notifyClosed();
                }
            });
        }

        @Override
        public void onRewardedVideoAdClosed(final AdInfo adInfo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                    setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                    setPlacementId(adInfo.getNetworkPlacementId());
                    setPrice(adInfo.getPrice().doubleValue());
                    // The next ad starts loading before notifyClosed, so a load is already under
                    // way when listeners react to the close.
                    if (rewardVideoAd != null) {
                        rewardVideoAd.load();
                    }
                    notifyClosed();
                }
            });

        }


        @Override
        public void onRewardedVideoAdPlayEnd(final AdInfo adInfo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                    setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                    setPlacementId(adInfo.getNetworkPlacementId());
                    setPrice(adInfo.getPrice().doubleValue());
                    notifyCompleted();
                }
            });
        }

        @Override
        public void onReward(final AdInfo adInfo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                    setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                    setPlacementId(adInfo.getNetworkPlacementId());
                    setPrice(adInfo.getPrice().doubleValue());
                    notifyRewarded();
                }
            });
        }
    };

    @Override
    public boolean isReadyToShow() {
        if (rewardVideoAd == null) {
            return false;
        }
        // The wrapper is asked only on the main thread, and a true answer is cached in ready. Any
        // other thread gets the cached value, which this method only ever sets to true. For
        // example, once a main-thread call has returned true, a background call returns true as
        // well.
        if (isOnMainThread()) {
            if (rewardVideoAd.isAdReady()) {
                ready = true;
                return true;
            }

            // This is reached only when the check above was false, so the wrapper is asked once
            // more and ready is left unchanged.
            return rewardVideoAd.isAdReady();
        } else {
            return ready;
        }
    }

    @Override
    public boolean isOnMainThread() {
        // ret starts as true, and only the thread comparison below can turn it false, including
        // when the looper comparison throws.
        boolean ret = true;
        try {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                return true;
            }
        } catch (Exception t) {
            // fall back to comparing threads below
        }
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            ret = false;
        }
        DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ret);
        return ret;
    }

    @Override
    public void loadAd() {
        // Nothing loads without an activity or while an ad is showing.
        if (!hasActivity() || showing) return;
        // An ad that is already waiting is reported as loaded again, without calling super.loadAd
        // or sending a new request.
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            DebugLog.verbose(getName(), getName() + StringDecoder.decode(new byte[]{}, ""));
            notifyLoaded();
            return;
        }
        super.loadAd();
        if (rewardVideoAd == null) {
            // The wrapper is created once with the activity and unit id, and the listener is
            // attached at creation. Later calls reuse it.
            rewardVideoAd = new ATRewardVideoAdWrapper(activity, unitId);
            rewardVideoAd.setAdListener(adListener);
        }
        // Each call that gets this far requests a load and then tells the base class a load is in
        // progress.
        rewardVideoAd.load();
        notifyLoading();
    }

    @Override
    public void recycle() {
        super.recycle();
    }
}
