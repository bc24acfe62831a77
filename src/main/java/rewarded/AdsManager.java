/*
 * All instances share static configuration (activity, network ids, factory and global listeners),
 * and a static map keeps the newest manager for each placement. Building a manager registers it
 * and moves the previous manager's ads to it, setting each ad's manager so events reach the new
 * listener. load builds the ads on its first call and reloads all of them on every call. isReady
 * and show scan the ads in network order. The factory must be set before a placement's first load,
 * because load calls it directly.
 */
package rewarded;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Rewarded ads. Set up once with the networks to use (in order of preference), the factory that
 * makes each network's ad, and the listeners that hear every ad. Then one manager per game object
 * (its placement) holds one ad per network: it loads them all and shows the first ready one.
 * A new manager for a placement takes over the ads of the one before it, so ads loaded by
 * loadAd(placement) are the ones the game object later shows.
 */
public class AdsManager {
    private static Activity activity;
    /**
     * An empty default means that a load before initialize builds an empty list and never calls
     * the factory.
     */
    private static int[] networkIds = new int[0];
    private static ActivityAdFactory loaderFactory;
    private static final List<AdsListener> listeners = new ArrayList<>();
    private static final Map<String, AdsManager> managers = new HashMap<>();

    private final String placement;
    private List<AdsEvent> ads;
    private AdsListener listener;

    /**
     * Sets up afresh: the ads and listeners of an earlier set-up (an earlier activity) are dropped.
     */
    public static void initialize(Activity context, int[] ids) {
        activity = context;
        networkIds = ids;
        listeners.clear();
        managers.clear();
    }

    public static void setLoaderFactory(ActivityAdFactory factory) {
        loaderFactory = factory;
    }

    public static void addListener(AdsListener adsListener) {
        listeners.add(adsListener);
    }

    /**
     * Reuses the registered manager for the placement; otherwise the constructor creates one and
     * registers it.
     */
    public static void loadAd(String placement) {
        AdsManager manager = managers.get(placement);
        if (manager == null) {
            manager = new AdsManager(placement);
        }
        manager.load();
    }

    static void dispatch(AdsEvent ad, Consumer<AdsListener> event) {
        // Iterates over a copy, so a listener added while events are being delivered does not
        // disturb the loop. The manager's own listener is always called last.
        List<AdsListener> targets = new ArrayList<>(listeners);
        if (ad.manager != null && ad.manager.listener != null) {
            targets.add(ad.manager.listener);
        }
        for (AdsListener target : targets) {
            event.accept(target);
        }
    }

    public AdsManager(String placement) {
        this.placement = placement;
        // put returns the manager it replaced. For example, a second manager for "shop" takes over
        // the first one's ads, and those ads now report to the second one's listener.
        AdsManager before = managers.put(placement, this);
        if (before != null && before.ads != null) {
            ads = before.ads;
            // The old manager is left with null ads: its isReady is false, show does nothing, and
            // its next load builds a new set.
            before.ads = null;
            for (AdsEvent ad : ads) {
                ad.manager = this;
            }
        }
    }

    public void load() {
        // Ads are built only once per manager. For example, with ids {3, 5} and a factory that
        // returns null for 5, the list holds one ad.
        if (ads == null) {
            ads = new ArrayList<>();
            for (int networkId : networkIds) {
                AdsEvent ad = loaderFactory.createActivityAdapter(activity, networkId, placement);
                if (ad != null) {
                    ad.manager = this;
                    ads.add(ad);
                }
            }
        }
        for (AdsEvent ad : ads) {
            ad.loadAd();
        }
    }

    public boolean isReady() {
        return readyAd() != null;
    }

    public void show() {
        AdsEvent ad = readyAd();
        if (ad != null) {
            ad.showAd();
        }
    }

    public void setListener(AdsListener adsListener) {
        listener = adsListener;
    }

    /**
     * Done with a show: each ad is recycled, while the ads and the listener stay for the next load.
     */
    public void recycle() {
        if (ads != null) {
            for (AdsEvent ad : ads) {
                ad.recycle();
            }
        }
    }

    /**
     * Returns the first ready ad in network order, so an earlier id in initialize's array is
     * preferred.
     */
    private AdsEvent readyAd() {
        if (ads != null) {
            for (AdsEvent ad : ads) {
                if (ad.isReadyToShow()) {
                    return ad;
                }
            }
        }
        return null;
    }
}
