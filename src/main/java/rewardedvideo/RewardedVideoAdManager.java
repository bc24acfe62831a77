/*
 * Per-placement rewarded video loader built on AdLoadManager. getInstance fetches or registers the
 * manager, and loadAd packs the caller's listener, context and cache flag into a
 * RewardedVideoRequest before starting the load. The overrides receive that request back as a
 * PendingMessageStore: newAd turns it into a RewardedVideoCacheAd, and onLoaded and onLoadFailed
 * report to its listener. showAd consumes a ready cache under the instance lock, records the
 * impression in the background, and then shows through the adapter on the main thread, wrapping
 * the callback in an AdInteractionListener.
 */
package rewardedvideo;

import android.app.Activity;
import android.content.Context;

import adapter.CustomRewardedVideoAdapter;

import base.SdkContext;

import callbacks.RewardedVideoListener;

import common.AdError;
import common.AdInfo;
import common.ErrorCode;

import core.AdCacheManager;
import core.AdLoadManager;
import core.AdLoadManagerRegistry;
import core.AdLoader;
import core.PendingMessageStore;

import entity.AdCacheInfo;
import entity.TrackingInfo;

import task.TaskManager;

import tracking.AgentEventManager;

import util.ImpressionUtils;

/**
 * One manager per placement id, kept in the registry. It loads rewarded video ads for that
 * placement and shows them.
 */
public class RewardedVideoAdManager extends AdLoadManager {
    public static final String adType =  "a";
    /**
     * loadAd copies this into each request, and newAd copies it into each cache ad together with
     * extraData.
     */
    String adId;
    String extraData;

    @Override
    public final void onLoaded(PendingMessageStore ad) {
        // The cast assumes the store is the RewardedVideoRequest that loadAd built. The same holds
        // in onLoadFailed and newAd.
        RewardedVideoRequest request = (RewardedVideoRequest)ad;
        // With a null listener the load result goes nowhere.
        if (request.listener != null) {
            request.listener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    public final void onLoadFailed(PendingMessageStore ad, AdError error) {
        RewardedVideoRequest request = (RewardedVideoRequest)ad;
        if (request.listener != null) {
            request.listener.onRewardedVideoAdFailed(error);
        }
    }

    @Override
    public final AdLoader newAd(PendingMessageStore ad) {
        RewardedVideoRequest request = (RewardedVideoRequest)ad;
        // The cache ad takes this request's listener, so the load result reaches the caller that
        // started this load.
        RewardedVideoCacheAd cacheAd = new RewardedVideoCacheAd(request.context);
        cacheAd.setExtraInfo(adId, extraData);
        cacheAd.listener = request.listener;
        // The cache flag given to loadAd reaches the cache ad unchanged.
        cacheAd.setCache(request.cache);
        return cacheAd;
    }

    /**
     * A missing entry, or one of another type, is replaced by a new manager. The context is
     * refreshed on every call, so the latest caller's context is the one kept.
     */
    public static RewardedVideoAdManager getInstance(Context context, String placementId) {
        AdLoadManager ad = AdLoadManagerRegistry.getInstance().get(placementId);
        if (ad == null || !(ad instanceof RewardedVideoAdManager)) {
            ad = new RewardedVideoAdManager(context, placementId);
            AdLoadManagerRegistry.getInstance().put(placementId, ad);
        }
        ad.refreshContext(context);
        return (RewardedVideoAdManager)ad;
    }

    private RewardedVideoAdManager(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Synchronized, so two concurrent shows cannot both take the same ready cache.
     */
    public final synchronized void showAd(final Activity activity, final String placementId, final RewardedVideoListener callback) {
        // A null result means no cache is ready for this placement.
        final AdCacheInfo cached = getReadyCache(activity, true);

        // With no ready cache, the caller gets a play failure 4001 with no adapter info, and
        // nothing is shown.
        if (cached == null) {
            AdError error = ErrorCode.getErrorCode("4001", "", "No Cache.");
            if (callback != null) {
                callback.onRewardedVideoAdPlayFailed(error, AdInfo.fromAdapter(null));
            }
            return;
        }

        // Only caches backed by a CustomRewardedVideoAdapter are shown.
        if(cached != null && cached.getAdapter() instanceof  CustomRewardedVideoAdapter) {
            // The cache is consumed and its show count raised before the background work starts,
            // so a later showAd cannot pick it again.
            consumeCache(cached);
            // A ready cache whose adapter is not a CustomRewardedVideoAdapter skips this whole
            // block: it is not consumed and the callback hears nothing.
            updateCacheState();
            cached.setShowTimes(cached.getShowTimes()+1);
            // Tracking runs off the caller's thread. The adapter's show is then posted to the main
            // thread, after the impression is recorded.
            TaskManager.getInstance().runInBackground(new Runnable() {
                public final void run() {
                    TrackingInfo trackingInfo = cached.getAdapter().getTrackingInfo();
                    if (trackingInfo != null) {
                        // Stamps the manager's request id as it is at show time, together with the
                        // placement the show was asked for.
                        trackingInfo.currentRequestId = RewardedVideoAdManager.this.requestId;
                        trackingInfo.showPlacementId = placementId;
                        ImpressionUtils.recordImpression(context, trackingInfo);
                    }
                    // The event is sent even when the tracking info is null.
                    AgentEventManager.getInstance(context).sendEvent(13, trackingInfo);
                    AdCacheManager.getInstance().onCacheShown(context, cached);
                    final CustomRewardedVideoAdapter rewardedAdapter = (CustomRewardedVideoAdapter)cached.getAdapter();
                    // With a null activity the adapter keeps whatever activity context it had
                    // before.
                    if (activity != null) {
                        rewardedAdapter.refreshActivityContext(activity);
                    }

                    SdkContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public final void run() {
                            // The callback is wrapped, so show, reward and close events go to the
                            // caller's RewardedVideoListener.
                            rewardedAdapter.internalShow(activity, new AdInteractionListener(rewardedAdapter, callback));
                        }
                    });
                }
            });
        }
    }


    /**
     * The listener and the context given here travel in the request and reach the cache ad.
     */
    public final void loadAd(Context context, boolean cache, RewardedVideoListener listener) {
        RewardedVideoRequest request = new RewardedVideoRequest();
        request.cache = cache;
        // The request takes its placement id from adId, not from the id that getInstance
        // registered.
        request.placementId = adId;
        request.extraDataValue = extraData;
        request.listener = listener;
        // This context travels only in the request.
        request.context = context;
        // The load itself runs with the manager's stored context.
        super.startLoad(this.context, "1", unitId, request);
    }
}
