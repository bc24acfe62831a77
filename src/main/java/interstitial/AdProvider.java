/*
 * The contract InterstitialAdManager drives for each network: loadAd from preload, isAdReady from
 * isReady, show from show, and recycle from init.
 */
package interstitial;

/**
 * One network's interstitial for one placement, as the manager drives it; it is its own AdInfo.
 */
public abstract class AdProvider extends AdInfo {
    public abstract String getName();

    public abstract void loadAd();

    protected abstract boolean isAdReady();

    /** Shows the loaded ad; false if none was loaded. */
    protected abstract boolean show();

    public abstract void recycle();
}
