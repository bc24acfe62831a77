/*
 * Stand-in for the mediation SDK's ad cache (the SDK is not served): the loaded ads of each
 * placement id, in load order. A shown ad leaves the cache.
 */
package core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entity.AdCacheInfo;

public class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();
    private final Map<String, List<AdCacheInfo>> caches = new HashMap<>();

    public static AdCacheManager getInstance() {
        return instance;
    }

    synchronized void add(String placementId, AdCacheInfo cache) {
        List<AdCacheInfo> list = caches.get(placementId);
        if (list == null) {
            list = new ArrayList<>();
            caches.put(placementId, list);
        }
        list.add(cache);
    }

    synchronized List<AdCacheInfo> get(String placementId) {
        List<AdCacheInfo> list = caches.get(placementId);
        return list == null ? new ArrayList<AdCacheInfo>() : new ArrayList<>(list);
    }

    synchronized void remove(String placementId, AdCacheInfo cache) {
        List<AdCacheInfo> list = caches.get(placementId);
        if (list != null) {
            list.remove(cache);
        }
    }

    public void onCacheShown(Context context, AdCacheInfo cache) {
        remove(cache.getAdapter().getTrackingInfo().getUnitId(), cache);
    }
}
