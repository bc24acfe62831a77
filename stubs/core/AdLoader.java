/*
 * Stand-in for the mediation SDK's loader of one load (the SDK is not served). It loads the one
 * network this stand-in mediates (Google's rewarded video, through GoogleRewardedVideoAdapter), puts
 * a loaded ad in the cache and then reports; a format subclass passes the result on.
 */
package core;

import android.content.Context;

import adapter.GoogleRewardedVideoAdapter;
import base.BaseAdapter;
import common.AdError;
import common.BaseAd;
import common.ErrorCode;
import entity.AdCacheInfo;
import entity.TrackingInfo;

public abstract class AdLoader {
    protected Context context;
    protected boolean canceled;
    private String adId;
    private String extraData;
    private boolean cache;

    protected AdLoader(Context context) {
        this.context = context;
    }

    public void setExtraInfo(String adId, String extraData) {
        this.adId = adId;
        this.extraData = extraData;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public abstract void onAdLoaded();

    public abstract void onAdFailed(AdError error);

    public abstract void onAdAttached(BaseAd ad);

    public abstract void clearListener();

    void load(final AdLoadManager manager, String format, final String unitId, String requestId) {
        final GoogleRewardedVideoAdapter adapter = new GoogleRewardedVideoAdapter();
        adapter.setTrackingInfo(new TrackingInfo(requestId, unitId, format, adId, extraData, cache));
        adapter.loadNetworkAd(context, unitId, new BaseAdapter.LoadListener() {
            @Override
            public void onAdLoaded() {
                AdCacheManager.getInstance().add(unitId, new AdCacheInfo(adapter));
                manager.updateCacheState();
                AdLoader.this.onAdLoaded();
            }

            @Override
            public void onAdLoadFailed(String code, String message) {
                onAdFailed(ErrorCode.getErrorCode("3002", code, message));
            }
        });
    }
}
