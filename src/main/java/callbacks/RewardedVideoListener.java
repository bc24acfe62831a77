/*
 * Callbacks a publisher receives for a rewarded video. Load success or failure come first, then
 * play start, end, click, play failure, close and reward, each given the ad's info.
 */
package callbacks;

import common.AdError;
import common.AdInfo;

public interface RewardedVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayFailed(AdError error, AdInfo ad);

    void onRewardedVideoAdPlayStart(AdInfo ad);

    void onRewardedVideoAdPlayEnd(AdInfo ad);

    void onRewardedVideoAdClosed(AdInfo ad);

    void onRewardedVideoAdPlayClicked(AdInfo ad);

    void onReward(AdInfo ad);
}
