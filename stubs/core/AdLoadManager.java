/*
 * Stand-in for the mediation SDK's per-placement load manager (the SDK is not served). A load with
 * an empty placement id fails at once; with a ready ad in the cache it reports loaded at once;
 * otherwise the format's loader (newAd) loads the network, and a newer load cancels the one still
 * running. A format subclass reports to its request and shows the ready caches.
 */
package core;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import base.SdkContext;
import common.AdError;
import common.ErrorCode;
import entity.AdCacheInfo;

public abstract class AdLoadManager {
    protected Context context;
    protected String unitId;
    protected String requestId;
    private AdLoader loader;
    private volatile boolean ready;

    protected AdLoadManager(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public abstract void onLoaded(PendingMessageStore request);

    public abstract void onLoadFailed(PendingMessageStore request, AdError error);

    public abstract AdLoader newAd(PendingMessageStore request);

    public void refreshContext(Context context) {
        this.context = context;
        SdkContext.getInstance().setContext(context);
    }

    public boolean isAdReady() {
        return ready;
    }

    protected void startLoad(Context context, String format, String unitId, PendingMessageStore request) {
        if (TextUtils.isEmpty(unitId)) {
            onLoadFailed(request, ErrorCode.getErrorCode("3001", "", "Placement id is empty."));
            return;
        }
        if (ready) {
            onLoaded(request);
            return;
        }
        if (loader != null) {
            loader.canceled = true;
        }
        requestId = UUID.randomUUID().toString();
        loader = newAd(request);
        loader.load(this, format, unitId, requestId);
    }

    /**
     * The first cache that is not consumed and whose network still holds its ad. With
     * dropInvalid, caches whose network lost the ad are removed on the way.
     */
    protected AdCacheInfo getReadyCache(Context context, boolean dropInvalid) {
        for (AdCacheInfo cache : AdCacheManager.getInstance().get(unitId)) {
            if (cache.isConsumed()) {
                continue;
            }
            if (cache.getAdapter().isAdReady()) {
                return cache;
            }
            if (dropInvalid) {
                AdCacheManager.getInstance().remove(unitId, cache);
            }
        }
        return null;
    }

    protected void consumeCache(AdCacheInfo cache) {
        cache.setConsumed(true);
    }

    protected void updateCacheState() {
        ready = getReadyCache(context, false) != null;
    }
}
