/*
 * Loads banners for one placement per instance, using process-wide settings. init,
 * setProviderFactory and setListener must run before loadBanner, which asks the factory for each
 * network's banner in order until one is created. That banner reports through onAdLoaded or
 * onAdFailed. A failure recycles it and moves on to the next network; the listener hears of a
 * failure only when the list runs out. setContainer may come before or after the load finishes:
 * whichever of setContainer and onAdLoaded comes second binds the banner to the holder. recycle
 * undoes both.
 */
package banner;

import android.content.Context;
import android.view.View;

/**
 * Loads a banner for one placement, trying the configured ad networks in turn until one serves,
 * and puts it in the container view once both are there.
 */
public class AdManager {
    /**
     * Shared by every AdManager and set through init and the static setters.
     */
    private static Context context;
    private static int[] bannerNetworks = new int[0];
    private static int[] nativeNetworks = new int[0];
    private static AdFactory providerFactory;
    private static AdListener listener;

    private String placementId;
    private boolean autoRefresh;
    /**
     * Index into bannerNetworks of the next network to try. It only grows during one loadBanner,
     * so each network is tried at most once per load.
     */
    private int nextNetwork;
    private BaseBannerAd ad;
    /**
     * Set by onAdLoaded and read by setContainer, so a holder attached after the load still gets
     * the banner.
     */
    private boolean adLoaded;
    private BaseViewHolder holder;

    /** Banners come from the bannerNetworks in order; those of the nativeNetworks are native ads. */
    public static void init(Context ctx, int[] bannerNetworkIds, int[] nativeNetworkIds) {
        context = ctx;
        bannerNetworks = bannerNetworkIds;
        nativeNetworks = nativeNetworkIds;
    }

    public static void setProviderFactory(AdFactory factory) {
        providerFactory = factory;
    }

    public static void setListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Resets the network cursor, so each call tries the whole list again, then starts the first
     * load synchronously.
     */
    public AdManager loadBanner(String placementId, boolean autoRefresh) {
        this.placementId = placementId;
        this.autoRefresh = autoRefresh;
        nextNetwork = 0;
        loadNext();
        return this;
    }

    public AdManager setContainer(View view) {
        // The holder is created with the autoRefresh value from the last loadBanner, so that flag
        // only applies when loadBanner has run first.
        holder = providerFactory.createViewHolder(this, view, autoRefresh);
        holder.initView();
        // When the banner loaded before any container existed, onAdLoaded could not bind it, so
        // the binding happens here.
        if (adLoaded) {
            ad.bind(holder);
        }
        return this;
    }

    /** The holder shows the loaded banner. */
    public void onViewReady(View view, boolean autoRefresh) {
        // The holder calls this once the banner's view is showing. This call, not onAdLoaded, is
        // what reports the load to the listener.
        if (listener != null && ad != null) {
            listener.onAdLoaded(view, ad);
        }
    }

    /**
     * Unbinds before recycling the banner. It then clears adLoaded so a later setContainer does
     * not bind a dropped banner. The holder is recycled last.
     */
    public void recycle() {
        if (ad != null) {
            if (holder != null) {
                ad.unbind(holder);
            }
            ad.recycle();
            ad = null;
        }
        adLoaded = false;
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
    }

    private boolean loadNext() {
        // Network ids are tried in order, and a null from the factory skips one. For example, with
        // bannerNetworks {3,5,7} and a null for 3, the banner for 5 loads and nextNetwork ends at
        // 2. A failure of 5 then tries 7.
        while (nextNetwork < bannerNetworks.length) {
            int networkId = bannerNetworks[nextNetwork++];
            BaseBannerAd next = providerFactory.createBannerAd(context, networkId, placementId, true);
            if (next != null) {
                ad = next;
                // Marks the banner native when its network id is also in nativeNetworks. The flag
                // only ever turns on.
                for (int id : nativeNetworks) {
                    if (id == networkId) {
                        ad.nativeAd = true;
                    }
                }
                // load registers the banner in BannerRegistry and records this manager as its
                // callback target.
                ad.load(new AdConfig(this));
                return true;
            }
        }
        return false;
    }

    /**
     * Null before setContainer and after recycle, so listener events may carry a null view.
     */
    private View containerView() {
        return holder != null ? holder.view : null;
    }

    /**
     * The banner calls this through BaseAdProvider.notifyLoaded. Without a holder it only records
     * the load, and setContainer binds later.
     */
    void onAdLoaded(BaseBannerAd loaded) {
        adLoaded = true;
        if (holder != null) {
            loaded.bind(holder);
        }
    }

    /**
     * Recycles the failed banner first so it reports nothing more, then tries the remaining
     * networks. The listener hears only the last failure, with that banner's details, and only
     * once no network is left.
     */
    void onAdFailed(BaseBannerAd failed, int error, String message) {
        failed.recycle();
        ad = null;
        if (!loadNext() && listener != null) {
            listener.onAdFailed(containerView(), failed, error, message);
        }
    }

    void onAdShown(BaseBannerAd shown) {
        if (listener != null) {
            listener.onAdShown(containerView(), shown);
        }
    }

    void onAdClicked(BaseBannerAd clicked) {
        if (listener != null) {
            listener.onAdClicked(containerView(), clicked);
        }
    }
}
