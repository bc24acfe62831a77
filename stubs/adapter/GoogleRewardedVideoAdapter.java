/*
 * Stand-in for the mediation SDK's network adapter for Google's rewarded video (the SDK is not
 * served): the one network the stand-in mediates. It loads the placement id as the Google ad unit
 * and passes the play events on; a show without a loaded ad or an activity fails.
 */
package adapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class GoogleRewardedVideoAdapter extends CustomRewardedVideoAdapter {
    public static final int NETWORK_FIRM_ID = 2;
    private RewardedVideoAd rewardedVideoAd;
    private String placementId;

    @Override
    public int getNetworkFirmId() {
        return NETWORK_FIRM_ID;
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdReady() {
        return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    }

    @Override
    public void loadNetworkAd(Context context, String placementId, final LoadListener listener) {
        this.placementId = placementId;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                listener.onAdLoadFailed(String.valueOf(errorCode), "");
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
                if (impressionListener != null) {
                    impressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                if (impressionListener != null) {
                    impressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                if (impressionListener != null) {
                    impressionListener.onReward();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                if (impressionListener != null) {
                    impressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (impressionListener != null) {
                    impressionListener.onRewardedVideoAdClosed();
                }
            }
        });
        rewardedVideoAd.loadAd(placementId, new AdRequest.Builder().build());
    }

    @Override
    public void show(Activity activity) {
        if (activity == null || !isAdReady()) {
            if (impressionListener != null) {
                impressionListener.onRewardedVideoAdPlayFailed("", "Ad is not ready.");
            }
            return;
        }
        rewardedVideoAd.show();
    }

    @Override
    public void destory() {
        rewardedVideoAd = null;
    }
}
