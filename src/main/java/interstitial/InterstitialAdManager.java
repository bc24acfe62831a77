/*
 * Static interstitial controller. init resets all state and sets the network ids. setLoaderFactory
 * must run before any placement is used, because getProviders builds a placement's providers on
 * the first preload, isReady or show and caches them. preload starts every provider's load. show
 * first checks canShow against the global interval and the placement's ConfigCache limits. It then
 * asks the providers in order and records the time only when one actually shows.
 */
package interstitial;

import android.content.Context;
import android.os.SystemClock;

import common.ConfigCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interstitials by placement: each placement has one provider per network id, in the order given to
 * init; the first ready one shows, if the interval and the placement's limits (ConfigCache) allow.
 */
public class InterstitialAdManager {
    static InterstitialAdListener listener;
    private static Context context;
    private static int[] networkIds = new int[0];
    private static BaseAdLoaderFactory loaderFactory;
    /**
     * Built once per placement and reused; init recycles and drops them.
     */
    private static final Map<String, List<AdProvider>> providers = new HashMap<>();
    /**
     * The time of every successful show, per placement, in elapsedRealtime milliseconds; the lists
     * only grow until init.
     */
    private static final Map<String, List<Long>> showTimes = new HashMap<>();
    private static long intervalMillis;
    /**
     * -1 means nothing has been shown yet, so the interval check is skipped.
     */
    private static long lastShowTime = -1;

    public static void init(Context ctx, int[] adNetworkIds) {
        // Recycles the providers before clearing them so each can clear its network data; the
        // listener and the factory are kept.
        for (List<AdProvider> list : providers.values()) {
            for (AdProvider provider : list) {
                provider.recycle();
            }
        }
        providers.clear();
        showTimes.clear();
        lastShowTime = -1;
        intervalMillis = 0;
        context = ctx;
        networkIds = adNetworkIds;
    }

    public static void setLoaderFactory(BaseAdLoaderFactory factory) {
        loaderFactory = factory;
    }

    public static void setListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public static void preload(String placement) {
        for (AdProvider provider : getProviders(placement)) {
            provider.loadAd();
        }
    }

    public static boolean isReady(String placement) {
        for (AdProvider provider : getProviders(placement)) {
            if (provider.isAdReady()) {
                return true;
            }
        }
        return false;
    }

    public static void show(String placement) {
        // elapsedRealtime is monotonic and includes sleep, so wall-clock changes do not affect the
        // limits.
        long now = SystemClock.elapsedRealtime();
        if (!canShow(placement, now)) {
            return;
        }
        for (AdProvider provider : getProviders(placement)) {
            // Providers are tried in init order; one with nothing loaded returns false and the
            // next is asked. When none shows, nothing is recorded, so the limits count only real
            // shows.
            if (provider.show()) {
                lastShowTime = now;
                getShowTimes(placement).add(now);
                return;
            }
        }
    }

    /** The least time between two shows, in seconds. */
    public static void setInterval(int seconds) {
        // Multiplying by 1000L makes the product a long, so large values do not overflow an int;
        // for example, 30 gives 30000.
        intervalMillis = seconds * 1000L;
    }

    private static boolean canShow(String placement, long now) {
        // A global gap across all placements. With an interval of 30000 and the last show at
        // 100000, a call at 120000 is refused, since 20000 < 30000.
        if (lastShowTime >= 0 && now - lastShowTime < intervalMillis) {
            return false;
        }
        ConfigCache.Entry limit = ConfigCache.entries.get(placement);
        // With no entry, only the global interval applies.
        if (limit == null) {
            return true;
        }
        List<Long> times = getShowTimes(placement);
        int count = 0;
        for (long time : times) {
            // Counts the shows within the last timeLimit seconds, or all of them when timeLimit is
            // 0. For example, with timeLimit 60, countLimit 2, shows at 10000 and 50000, and now
            // 65000: the ages 55000 and 15000 are both under 60000, so count is 2 and the show is
            // refused.
            if (limit.timeLimit == 0 || now - time < limit.timeLimit * 1000L) {
                count++;
            }
        }
        if (limit.countLimit > 0 && count >= limit.countLimit) {
            return false;
        }
        // The per-placement delay is measured from the latest show. For example, with delayMillis
        // 5000, the last show at 62000 and now 65000, the gap is 3000 and the show is refused.
        return times.isEmpty() || now - times.get(times.size() - 1) >= limit.delayMillis;
    }

    private static List<Long> getShowTimes(String placement) {
        List<Long> times = showTimes.get(placement);
        if (times == null) {
            times = new ArrayList<>();
            showTimes.put(placement, times);
        }
        return times;
    }

    private static List<AdProvider> getProviders(String placement) {
        List<AdProvider> list = providers.get(placement);
        if (list == null) {
            list = new ArrayList<>();
            for (int id : networkIds) {
                // A null from the factory drops that network for this placement until init, since
                // the list is cached.
                AdProvider provider = loaderFactory.createAdProvider(context, id, placement);
                if (provider != null) {
                    list.add(provider);
                }
            }
            // An empty list is cached too, so a placement with no providers is not rebuilt until
            // init.
            providers.put(placement, list);
        }
        return list;
    }
}
