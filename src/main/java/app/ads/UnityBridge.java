/*
 * Sets up the interstitial ad manager and passes reward events on to the Unity player. Loading the
 * class copies the constant interstitial tables into hostIds, extraIds and
 * ConfigMaps.nativeSettings, the bucket InterstitialAdapter reads its unit ids from. init starts
 * InterstitialAdManager with the interstitial network ids, then installs the loader factory and a
 * listener that debug-logs every callback and sends analytics events for loads, clicks and shows.
 * attachActivity asks the manager to preload under unityTag.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.calrevex.merge.master.jelly.ConfigConstants;
import com.calrevex.merge.master.jelly.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import ads.AdLoaderFactory;
import ads.EventLogger;
import codec.StringDecoder;
import logging.DebugLog;
import interstitial.AdInfo;
import interstitial.InterstitialAdListener;
import interstitial.InterstitialAdManager;

import java.util.HashMap;
import java.util.Map;

public class UnityBridge {
    /**
     * Key passed to preload in attachActivity.
     */
    public static String unityTag = StringDecoder.decode(new byte[]{}, "");
    public static HashMap<String, String> hostIds = new HashMap<>();
    public static Map<String, String> extraIds = new HashMap<>();

    static {
        hostIds.putAll(ConfigConstants.HostIdTable.interstitialIds);
        ConfigMaps.nativeSettings.params.putAll(ConfigConstants.ParamTable.interstitialIds);
        ConfigMaps.nativeSettings.unitIds.putAll(ConfigConstants.UnitIdTable.interstitialIds);
        extraIds.putAll(ConfigConstants.ExtraIdTable.interstitialIds);
    }

    public static void init(Context ctx) {
        InterstitialAdManager.init(ctx, ConfigConstants.interstitialNetworkIds);
        InterstitialAdManager.setLoaderFactory(new AdLoaderFactory());
        InterstitialAdManager.setListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(AdInfo info) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + info.getPlacementId() + StringDecoder.decode(new byte[]{}, "") + info.getNetworkName());
                // The label argument is one fixed string here, unlike the banner listener, which
                // chooses by isNative.
                EventLogger.logEvent(info.getPlacementId(), StringDecoder.decode(new byte[]{}, ""), info.getNetworkName(), info.getAdFormat(), StringDecoder.decode(new byte[]{}, ""), info.getExtraInfo());
            }

            @Override
            public void onAdFailed(AdInfo info) {
                // Failures and dismissals only debug-log; neither sends an analytics event nor
                // notifies Unity.
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdDismissed(AdInfo info) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClicked(AdInfo info) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + info.getPlacementId() + StringDecoder.decode(new byte[]{}, "") + info.getNetworkName() + StringDecoder.decode(new byte[]{}, "") + info.getExtraInfo());
                EventLogger.logEvent(info.getPlacementId(), StringDecoder.decode(new byte[]{}, ""), info.getNetworkName(), info.getAdFormat(), StringDecoder.decode(new byte[]{}, ""), info.getExtraInfo());
            }

            @Override
            public void onAdShown(AdInfo info) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                EventLogger.logEvent(info.getPlacementId(), StringDecoder.decode(new byte[]{}, ""), info.getNetworkName(), info.getAdFormat(), StringDecoder.decode(new byte[]{}, ""), info.getExtraInfo());
            }

            @Override
            public void onAdRewarded(AdInfo info) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // Only reward events reach the game, carrying the placement id as the message
                // value.
                sendUnityMessage(info.getPlacementId());
            }
        });
    }

    private static void sendUnityMessage(String value) {
        // When the Unity side has not reported a successful init, the message is dropped, not
        // queued, so a reward arriving early is lost.
        if (UnityPlayerActivity.directorInitSuccess) {
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), value);
        }
    }

    public static void attachActivity(Activity ctx) {
        // Preload is keyed by unityTag alone, so every call uses the same tag.
        InterstitialAdManager.preload(unityTag);
    }
}
