/*
 * Base class for each network's interstitial. The constructor fills its AdInfo and unit id.
 * Subclasses call notifyLoading when a load starts, then onAdReady, onAdFailed, onAdOpen,
 * onAdClick or onAdClose as the network reports. Each of these updates the load flags and forwards
 * the event to InterstitialAdManager's static listener. recycle clears the network data and both
 * flags.
 */
package interstitial;

import android.content.Context;
import android.os.Looper;

import java.util.Map;

/**
 * The part every network's interstitial shares: its unit id, its load state, and the events it
 * passes to the manager's listener.
 */
public abstract class BaseInterstitialProvider extends AdProvider {
    protected Context mContext;
    protected String adUnitId;
    /** A load is on its way; no other starts until it reports. */
    protected boolean disabled;
    /** The last load reported, read off the main thread. */
    protected boolean adLoaded;

    public BaseInterstitialProvider(Context context, String placement) {
        mContext = context;
        // Placement and network name are set before the unit id lookup. getName and getSettings
        // both run from this constructor, before the subclass's fields are initialized.
        setPlacementId(placement);
        setNetworkName(getName());
        // A placement missing from the map leaves adUnitId null.
        adUnitId = getUnitIdMap().get(placement);
    }

    /** The network's unit ids by placement. */
    protected Map<String, String> getUnitIdMap() {
        return getSettings();
    }

    protected abstract Map<String, String> getSettings();

    protected abstract void clearData();

    /** True on the main thread, where the network's own state may be read. */
    protected boolean isPreloaded() {
        // Only checks the calling thread; it does not look at any load state.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void loadAd() {
        // Subclasses start the actual request; this base only clears adLoaded.
        adLoaded = false;
    }

    @Override
    public void recycle() {
        clearData();
        disabled = false;
        adLoaded = false;
    }

    protected void notifyLoading() {
        disabled = true;
    }

    /**
     * Clears disabled so a new load may start, marks the ad loaded, then tells the listener.
     */
    protected void onAdReady() {
        disabled = false;
        adLoaded = true;
        if (InterstitialAdManager.listener != null) {
            InterstitialAdManager.listener.onAdLoaded(this);
        }
    }

    protected void onAdFailed() {
        disabled = false;
        adLoaded = false;
        if (InterstitialAdManager.listener != null) {
            InterstitialAdManager.listener.onAdFailed(this);
        }
    }

    protected void onAdOpen() {
        // Showing uses up the ad, so adLoaded goes false and a new load is needed.
        adLoaded = false;
        if (InterstitialAdManager.listener != null) {
            InterstitialAdManager.listener.onAdShown(this);
        }
    }

    protected void onAdClick() {
        if (InterstitialAdManager.listener != null) {
            InterstitialAdManager.listener.onAdClicked(this);
        }
    }

    /** The ad was watched and closed: the placement's reward follows its dismissal. */
    protected void onAdClose() {
        // How long the ad was watched is not checked: every close also reports a reward, and both
        // events fire only when a listener is set.
        if (InterstitialAdManager.listener != null) {
            InterstitialAdManager.listener.onAdDismissed(this);
            InterstitialAdManager.listener.onAdRewarded(this);
        }
    }
}
