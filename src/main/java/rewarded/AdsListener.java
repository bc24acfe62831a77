/*
 * Base callback that AdsEvent's notify methods drive through AdsManager.dispatch. Every method is
 * empty, so an event a listener does not override does nothing. On close, all listeners get
 * onAdDismissed before any of them gets onAdClosed.
 */
package rewarded;

/**
 * Hears what a rewarded ad does. Every event is optional: a listener overrides the ones it needs.
 */
public abstract class AdsListener {
    public void onAdLoaded(AdsEvent event) {
    }

    public void onAdLoadFailed(AdsEvent event, int error, String message) {
    }

    public void onAdShown(AdsEvent event) {
    }

    public void onAdClicked(AdsEvent event) {
    }

    // The video played to its end.
    public void onAdReadyToShow(AdsEvent event) {
    }

    public void onAdRewarded(AdsEvent event) {
    }

    public void onAdDismissed(AdsEvent event) {
    }

    public void onAdClosed(AdsEvent event) {
    }
}
