package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.ATInterstitialWrapper;

import interstitialevents.InterstitialAdListener;

import ads.ErrorMessages;

import app.ads.UnityBridge;

import codec.StringDecoder;

import logging.DebugLog;

import interstitial.InterstitialBase;

import app.NetworkStateNotifier;

import common.AdError;
import common.AdInfo;

import java.util.Map;

public class AnythinkInterstitialAdapter extends InterstitialBase {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private ATInterstitialWrapper interstitialAd = null;

    public AnythinkInterstitialAdapter(Context context, String id) {
        super(context, id);
    }

    @Override
    protected Map<String, String> getExtraIds() {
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
    protected boolean isReadyCached() {
        if (isOnMainThread()) {
            if (interstitialAd != null && interstitialAd.isAdReady()) {
                return true;
            }
        } else {
            return ready;
        }
        return false;
    }

    @Override
    protected boolean show() {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            interstitialAd.show();
            return true;
        } else {
            if (interstitialAd != null) {
                interstitialAd.load();
                scheduleReload();
            }
            return false;
        }
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void loadAd() {
        if (loading) return;
        if (isReadyCached()) {
            notifyReady();
            return;
        }
        super.loadAd();
        if (TextUtils.isEmpty(unitId)) return;
        if (interstitialAd == null) {
            interstitialAd = new ATInterstitialWrapper(NetworkStateNotifier.activity, unitId);
        }
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {
                DebugLog.verbose(TAG, getName() + StringDecoder.decode(new byte[]{}, ""));
                notifyReady();
            }

            @Override
            public void onInterstitialAdLoadFailed(AdError error) {
                DebugLog.verbose(TAG, getName() + StringDecoder.decode(new byte[]{}, "") + error.printStackTrace());
                if (!TextUtils.equals(error.getCode(), StringDecoder.decode(new byte[]{}, ""))) {
                    notifyLoadFailed();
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
                notifyLoaded();
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                DebugLog.verbose(TAG, getName() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()) + StringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkPlacementId());
                setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setPlacementId(adInfo.getNetworkPlacementId());
                setPrice(adInfo.getPrice());
                notifyClicked();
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
                notifyClosed();
                interstitialAd.load();
                scheduleReload();
            }
        });
        if (!interstitialAd.isAdReady()) {
            interstitialAd.load();
            scheduleReload();
        }
    }
}
