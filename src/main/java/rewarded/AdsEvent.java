/*
 * Base state for one network's rewarded ad. Subclasses run the bookkeeping in loadAd, then call
 * the notify methods, which update the ready and showing flags and pass the event through
 * AdsManager.dispatch to every global listener and then to the owning manager's listener.
 * AdsManager sets the manager field when it creates an ad or takes one over, so events always go
 * to the listener of the manager that currently holds the ad. The price, network name and
 * placement set here are read back through getRevenue, getNetwork and getPlacementId.
 */
package rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * One network's rewarded ad for one placement. Subclasses load and show it and report what it
 * does through the notify methods; the event handed to the listeners is the ad itself.
 */
public abstract class AdsEvent {
    public String adType = "rewarded";
    protected Activity activity;
    protected String adKey;
    protected String unitKey;
    protected String unitId;
    protected boolean ready;
    protected boolean showing;
    protected boolean finished;
    /**
     * Bound to the main looper, so subclasses can post work to the main thread from any thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private String networkName;
    private String placementId;
    private double price;
    /**
     * Package-private so AdsManager can rewire it; while it is null, only the global listeners
     * hear this ad's events.
     */
    AdsManager manager;

    public AdsEvent(Activity activity, String adKey) {
        this.activity = activity;
        this.adKey = adKey;
    }

    public abstract String getUnitId();

    public abstract String getName();

    public abstract void showAd();

    public abstract boolean isReadyToShow();

    public boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public boolean hasActivity() {
        return activity != null;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getNetwork() {
        return networkName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public double getRevenue() {
        return price;
    }

    /**
     * Clears finished and reads the unit id again for each load; a subclass that overrides this
     * keeps the reset only by calling super.
     */
    public void loadAd() {
        finished = false;
        unitId = getUnitId();
    }

    // Done with: a late load error is no longer reported.
    public void recycle() {
        finished = true;
    }

    protected void notifyLoading() {
        ready = false;
    }

    /**
     * ready is set before the listeners run, so they already see the new state.
     */
    protected void notifyLoaded() {
        ready = true;
        AdsManager.dispatch(this, l -> l.onAdLoaded(this));
    }

    protected void notifyError(int error, String message) {
        AdsManager.dispatch(this, l -> l.onAdLoadFailed(this, error, message));
    }

    /**
     * A shown ad is no longer ready, so a second show needs a fresh load.
     */
    protected void notifyShown() {
        showing = true;
        ready = false;
        AdsManager.dispatch(this, l -> l.onAdShown(this));
    }

    // The user left the app through the ad: a click.
    protected void onAdLeave() {
        AdsManager.dispatch(this, l -> l.onAdClicked(this));
    }

    protected void notifyCompleted() {
        AdsManager.dispatch(this, l -> l.onAdReadyToShow(this));
    }

    protected void notifyRewarded() {
        AdsManager.dispatch(this, l -> l.onAdRewarded(this));
    }

    /**
     * Both flags are cleared before dispatch. Every listener gets onAdDismissed before any
     * listener gets onAdClosed, because the two events go out as separate passes.
     */
    protected void notifyClosed() {
        showing = false;
        ready = false;
        AdsManager.dispatch(this, l -> l.onAdDismissed(this));
        AdsManager.dispatch(this, l -> l.onAdClosed(this));
    }
}
