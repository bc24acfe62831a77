/*
 * Sets up the banner and native ad manager and reports its ad events. Loading the class first
 * copies the constant banner tables into the shared name maps and ConfigMaps.bannerSettings, so
 * they are filled before init runs. init then installs the provider factory, starts AdManager with
 * the banner and native network ids, and registers one listener. Load, show and click callbacks
 * both debug-log and send an analytics event; close, failure and reward callbacks only debug-log.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import ads.AdProviderFactory;
import ads.EventLogger;
import banner.AdDetails;
import banner.AdListener;
import banner.AdManager;
import codec.StringDecoder;
import com.calrevex.merge.master.jelly.ConfigConstants;
import logging.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class AdInitializer {
    public static final String defaultKey = StringDecoder.decode(new byte[]{}, "");
    public static Map<String, String> bannerNames = new HashMap<>();
    public static Map<String, String> nativeNames = new HashMap<>();

    static {
        // putAll copies the entries into these HashMaps, so later edits to the maps here leave the
        // ConfigConstants tables untouched.
        bannerNames.putAll(ConfigConstants.HostIdTable.bannerIds);
        ConfigMaps.bannerSettings.params.putAll(ConfigConstants.ParamTable.bannerIds);
        ConfigMaps.bannerSettings.unitIds.putAll(ConfigConstants.UnitIdTable.bannerIds);
        nativeNames.putAll(ConfigConstants.ExtraIdTable.bannerIds);
    }

    public static void init(Context ctx) {
        // Installs the factory ahead of AdManager.init, so it is already in place by the time
        // initialisation runs.
        AdManager.setProviderFactory(new AdProviderFactory());
        AdManager.init(ctx, ConfigConstants.bannerNetworkIds, ConfigConstants.nativeNetworkIds);
        AdManager.setListener(new AdListener() {
            @Override
            public void onAdLoaded(View view, AdDetails details) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // The second argument picks one of two labels by details.isNative(), so native and
                // banner loads are tagged apart; the other fields come straight from details.
                EventLogger.logEvent(details.getPlacementId(), details.isNative() ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), details.getNetworkName(), details.getAdFormat(), StringDecoder.decode(new byte[]{}, ""), details.getExtraInfo());
            }

            @Override
            public void onAdClosed(View view, AdDetails details) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdFailed(View view, AdDetails details, Object obj, String msg) {
                // Failures are only debug-logged, with no analytics event.
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdShown(View view, AdDetails details) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                EventLogger.logEvent(details.getPlacementId(), details.isNative() ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), details.getNetworkName(), details.getAdFormat(), StringDecoder.decode(new byte[]{}, ""), details.getExtraInfo());
            }

            @Override
            public void onAdRewarded(View view, AdDetails details) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClicked(View view, AdDetails details) {
                // The debug line joins placement id, network name and extra info between decoded
                // strings.
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + details.getPlacementId() + StringDecoder.decode(new byte[]{}, "") + details.getNetworkName() + StringDecoder.decode(new byte[]{}, "") + details.getExtraInfo());
                EventLogger.logEvent(details.getPlacementId(), details.isNative() ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), details.getNetworkName(), details.getAdFormat(), StringDecoder.decode(new byte[]{}, ""), details.getExtraInfo());
            }
        });
    }
}
