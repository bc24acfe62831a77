/*
 * Sets up the rewarded-ad manager and reports its ad events. The static block fills the id maps
 * from ConfigConstants tables when the class is first used, so they are filled before initSdk
 * runs. initSdk initializes AdsManager, sets a loader factory, registers one listener and then
 * starts a load. The listener logs every callback and forwards load, show, click and reward
 * events, with their revenue, to EventLogger.
 */
package app.ads;

import android.app.Activity;

import ads.AdActivityLoaderFactory;
import ads.EventLogger;

import rewarded.AdsEvent;
import rewarded.AdsListener;
import rewarded.AdsManager;

import logging.DebugLog;

import codec.StringDecoder;

import com.calrevex.merge.master.jelly.ConfigConstants;

import java.util.HashMap;
import java.util.Map;

public class AdsInitializer {

    /**
     * Filled from the reward host-id table in the static block; public and mutable, so other
     * classes can read or change it afterwards.
     */
    public static Map<String, String> hostIds = new HashMap<>();
    public static Map<String, String> extraIds = new HashMap<>();
    /**
     * Decoded once, at class initialization, and exposed for other classes to use.
     */
    public  static  String  sdkTag=StringDecoder.decode(new byte[]{},"");

    static {

        // Runs once, on first use of the class; putAll merges, so any key already in these shared
        // maps is overwritten by the table's value.
        hostIds.putAll(ConfigConstants.HostIdTable.rewardIds);
        ConfigMaps.rewardSettings.params.putAll(ConfigConstants.ParamTable.rewardIds);
        ConfigMaps.rewardSettings.unitIds.putAll(ConfigConstants.UnitIdTable.rewardIds);
        extraIds.putAll(ConfigConstants.ExtraIdTable.rewardIds);
    }


    /**
     * The manager is initialized with the rewarded network ids before the factory and listener are
     * attached, and the listener is added before loadAd, so it is in place when that load reports
     * back.
     */
    public static void initSdk(Activity context) {

        AdsManager.initialize(context, ConfigConstants.rewardedNetworkIds);
        AdsManager.setLoaderFactory(new AdActivityLoaderFactory());
        AdsManager.addListener(new AdsListener() {
            @Override
            public void onAdLoaded(AdsEvent adsEvent) {

                DebugLog.log(StringDecoder.decode(new byte[]{},""),
                        StringDecoder.decode(new byte[]{},"")+adsEvent.adType
                                +StringDecoder.decode(new byte[]{},"")+adsEvent.getUnitId());

                // Reports network, placement id, ad type and revenue; the same argument shape is
                // repeated for the shown, clicked and rewarded events.
                EventLogger.logEvent(adsEvent.getNetwork(),
                        StringDecoder.decode(new byte[]{},""),
                        adsEvent.getPlacementId(),
                        adsEvent.adType,
                        StringDecoder.decode(new byte[]{},""),
                        adsEvent.getRevenue());

            }

            @Override
            public void onAdDismissed(AdsEvent adsEvent) {

                // A dismissal is only logged and never reaches EventLogger.
                DebugLog.log(StringDecoder.decode(new byte[]{},""),
                        StringDecoder.decode(new byte[]{},""));
            }

            @Override
            public void onAdLoadFailed(AdsEvent adsEvent, int error, String message) {

                // The error code and message parameters are not read here.
                DebugLog.log(StringDecoder.decode(new byte[]{},""),
                        StringDecoder.decode(new byte[]{},""));
            }

            @Override
            public void onAdShown(AdsEvent adsEvent) {


                // Logs the impression's network, placement id and revenue before it is reported to
                // EventLogger.
                DebugLog.log(StringDecoder.decode(new byte[]{},""),
                        StringDecoder.decode(new byte[]{},"")+adsEvent.getNetwork()+
                                StringDecoder.decode(new byte[]{},"")+
                                adsEvent.getPlacementId()+StringDecoder.decode(new byte[]{},"")+adsEvent.getRevenue());



                EventLogger.logEvent(adsEvent.getNetwork(),
                        StringDecoder.decode(new byte[]{},""),
                        adsEvent.getPlacementId(),
                        adsEvent.adType,
                        StringDecoder.decode(new byte[]{},""),
                        adsEvent.getRevenue());
            }

            @Override
            public void onAdClicked(AdsEvent adsEvent) {

                DebugLog.log(StringDecoder.decode(new byte[]{},""),
                        StringDecoder.decode(new byte[]{},"")+adsEvent.adType+StringDecoder.decode(new byte[]{},"")+adsEvent.getUnitId());

                EventLogger.logEvent(adsEvent.getNetwork(),
                        StringDecoder.decode(new byte[]{},""),
                        adsEvent.getPlacementId(),
                        adsEvent.adType,
                        StringDecoder.decode(new byte[]{},""),
                        adsEvent.getRevenue());
            }

            @Override
            public void onAdRewarded(AdsEvent adsEvent) {

                DebugLog.log(StringDecoder.decode(new byte[]{},""),
                        StringDecoder.decode(new byte[]{},"")+adsEvent.adType+StringDecoder.decode(new byte[]{},"")+adsEvent.getUnitId());

                EventLogger.logEvent(adsEvent.getNetwork(),
                        StringDecoder.decode(new byte[]{},""),
                        adsEvent.getPlacementId(),
                        adsEvent.adType,
                        StringDecoder.decode(new byte[]{},""),
                        adsEvent.getRevenue());
            }

            @Override
            public void onAdClosed(AdsEvent adsEvent) {

                // A close is logged with the ad type and unit id but is not reported to
                // EventLogger.
                DebugLog.log(StringDecoder.decode(new byte[]{},""),
                        StringDecoder.decode(new byte[]{},"")+adsEvent.adType+StringDecoder.decode(new byte[]{},"")+adsEvent.getUnitId());
            }
        });


        // Starts a load at once, so initSdk both configures the manager and triggers the first
        // request.
        AdsManager.loadAd(StringDecoder.decode(new byte[]{},""));
    }

}
