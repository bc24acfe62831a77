/*
 * Stand-in for the IronSource SDK's offerwall listener (the SDK is not served): availability
 * changes, the offerwall opening, failing, rewarding and closing.
 */
package listeners;

import errors.AdError;

public interface OfferwallListener {

    void onStateChanged(boolean isOfferwallAvailable);

    void onOfferwallLoaded();

    void onOfferwallError(AdError adError);

    boolean onReward(int credits, int totalCredits, boolean totalCreditsFlag);

    void onOfferwallDismissed();

    void onOfferwallWarning(AdError adError);
}
