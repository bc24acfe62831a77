/*
 * Wraps the LifecycleTracker offerwall. loadRewardedOffer registers a listener whose loaded, error
 * and dismissed callbacks hide the loading indicator. showRewardedOffer shows that indicator and
 * opens the offerwall only when the tracker reports it available, so the indicator is shown and
 * hidden across these two paths.
 */
package app.offerwall;

import android.util.Log;

import codec.StringDecoder;

import com.calrevex.merge.master.jelly.App;

import offers.LifecycleTracker;

import listeners.OfferwallListener;

import errors.AdError;

import ui.BaseFragment;

public class RewardedOfferwall extends BaseFragment {

    public void loadRewardedOffer(){

        Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+App.UID);
        // Each call adds a new listener, and none is removed here.
        LifecycleTracker.addOfferwallListener(new OfferwallListener() {
            @Override
            public void onStateChanged(boolean isOfferwallAvailable) {
                Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+isOfferwallAvailable);


            }

            @Override
            public void onOfferwallLoaded() {
                hideLoading();
            }

            @Override
            public void onOfferwallError(AdError adError) {

                Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+adError.getErrorMessage());
                hideLoading();

            }

            @Override
            public boolean onReward(int credits, int totalCredits, boolean totalCreditsFlag) {
                // Credits are not handled here: every reward returns false.
                return false;
            }

            @Override
            public void onOfferwallDismissed() {
                hideLoading();
            }

            @Override
            public void onOfferwallWarning(AdError adError) {

            }
        });
    }

    public void showRewardedOffer(){
        // When the offerwall is unavailable, nothing happens and no loading indicator appears.
        if(LifecycleTracker.isOfferwallAvailable()){
            showLoading();
            LifecycleTracker.showOfferwall();
        }
    }

    /**
     * Passes null to the base class; the owner supplies the activity afterwards through
     * setActivity.
     */
    protected RewardedOfferwall() {
        super(null);
    }
}
