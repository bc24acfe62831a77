/*
 * Wraps an Anythink interstitial as a BaseInterstitialProvider. loadAd creates one wrapper for the
 * configured unit id when it is first needed, attaches a listener, and requests a load unless an
 * ad is already waiting. The listener callbacks copy network, placement and price from each
 * event's AdInfo and pass ready, failure, open, click and close events to the base class. Closing
 * an ad also starts the next load. show displays a ready ad, or otherwise starts a load and
 * returns false, and isAdReady uses isPreloaded to choose between the wrapper's state and the base
 * class flag.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.ATInterstitialWrapper;

import interstitialevents.InterstitialAdListener;

import ads.ErrorMessages;

import app.ads.UnityBridge;

import codec.StringDecoder;

import logging.DebugLog;

import interstitial.BaseInterstitialProvider;

import app.NetworkStateNotifier;

import common.AdError;
import common.AdInfo;

import java.util.Map;

public class AnythinkInterstitialAdapter extends BaseInterstitialProvider {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * The wrapper is created at most once, on the first loadAd that has a non-empty unit id. Until
     * then show only returns false.
     */
    private ATInterstitialWrapper interstitialAd = null;

    public AnythinkInterstitialAdapter(Context context, String id) {
        super(context, id);
    }

    @Override
    protected Map<String, String> getSettings() {
        return UnityBridge.extraIds;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    @Override
    protected boolean isAdReady() {
        // With preloading, the wrapper is asked directly, so a missing wrapper counts as not
        // ready. Otherwise the adLoaded flag from the base class decides.
        if (isPreloaded()) {
            if (interstitialAd != null && interstitialAd.isAdReady()) {
                return true;
            }
        } else {
            return adLoaded;
        }
        return false;
    }

    @Override
    protected boolean show() {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            interstitialAd.show();
            return true;
        } else {
            // When nothing is ready, a load starts so that a later call can succeed, but this call
            // still returns false.
            if (interstitialAd != null) {
                interstitialAd.load();
                notifyLoading();
            }
            return false;
        }
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void loadAd() {
        if (disabled) return;
        // An ad that is already ready is reported through onAdReady and returns before
        // super.loadAd, so no new request goes out.
        if (isAdReady()) {
            onAdReady();
            return;
        }
        // super.loadAd runs before the unit id check, so the base class records the attempt even
        // when the unit id is empty.
        super.loadAd();
        if (TextUtils.isEmpty(adUnitId)) return;
        if (interstitialAd == null) {
            interstitialAd = new ATInterstitialWrapper(NetworkStateNotifier.activity, adUnitId);
        }
        // The listener is replaced on every loadAd call, so only the most recent one receives
        // events.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {
                DebugLog.verbose(TAG, getName() + StringDecoder.decode(new byte[]{}, ""));
                onAdReady();
            }

            @Override
            public void onInterstitialAdLoadFailed(AdError error) {
                DebugLog.verbose(TAG, getName() + StringDecoder.decode(new byte[]{}, "") + error.printStackTrace());
                // An error whose code equals the decoded constant is logged but not passed to
                // onAdFailed.
                if (!TextUtils.equals(error.getCode(), StringDecoder.decode(new byte[]{}, ""))) {
                    onAdFailed();
                }
            }

            @Override
            public void onInterstitialAdVideoFailed(AdError error) {

            }

            @Override
            public void onInterstitialAdVideoEnded(AdInfo adInfo) {
                setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setPlacementId(adInfo.getNetworkPlacementId());
                setPrice(adInfo.getPrice());
            }

            @Override
            public void onInterstitialAdShown(AdInfo adInfo) {
                DebugLog.verbose(TAG, getName() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setPlacementId(adInfo.getNetworkPlacementId());
                setPrice(adInfo.getPrice());
                onAdOpen();
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                DebugLog.verbose(TAG, getName() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()) + StringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkPlacementId());
                setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setPlacementId(adInfo.getNetworkPlacementId());
                setPrice(adInfo.getPrice());
                onAdClick();
            }

            @Override
            public void onInterstitialAdVideoStarted(AdInfo adInfo) {
                setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setPlacementId(adInfo.getNetworkPlacementId());
                setPrice(adInfo.getPrice());
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                DebugLog.verbose(TAG, getName() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setPlacementId(adInfo.getNetworkPlacementId());
                setPrice(adInfo.getPrice());
                // onAdClose runs before the reload, so the base class handles the close before it
                // gets the new loading notice.
                onAdClose();
                interstitialAd.load();
                notifyLoading();
            }
        });
        // This check skips a second request when the wrapper already holds an ad. That can happen
        // when isAdReady relied on adLoaded instead of asking the wrapper.
        if (!interstitialAd.isAdReady()) {
            interstitialAd.load();
            notifyLoading();
        }
    }
}
