/*
 * Owns one instance of each offerwall helper and hands both the holder's activity, because their
 * constructors pass null to the base class. loadOffers prepares both helpers, and each show method
 * opens one of them.
 */
package app.offerwall;

import android.app.Activity;

import ui.BaseFragment;

public class OfferwallHolder extends BaseFragment {

    private TapjoyOfferwall tapjoyOfferwall;
    private RewardedOfferwall rewardedOfferwall;
    public OfferwallHolder(Activity activity) {
        super(activity);
        rewardedOfferwall = new RewardedOfferwall();
        rewardedOfferwall.setActivity(activity);
        tapjoyOfferwall = new TapjoyOfferwall();
        tapjoyOfferwall.setActivity(activity);
    }

    public void loadOffers(){

        if(rewardedOfferwall!=null){
            rewardedOfferwall.loadRewardedOffer();
        }

        if(tapjoyOfferwall!=null){
            tapjoyOfferwall.connectTapjoy();
        }
    }

    public void showRewardedOfferwall(){

        if(rewardedOfferwall!=null){
            rewardedOfferwall.showRewardedOffer();
        }
    }
    public void showTapjoyOfferwall(){
        if(tapjoyOfferwall!=null){
            tapjoyOfferwall.requestTapjoyCurrency();
        }
    }

    /**
     * Nothing is paused or released here.
     */
    public void onPause() {
    }
}
