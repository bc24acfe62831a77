/*
 * Stand-in for the mediation SDK's rewarded video event listener (the SDK is not served): what a
 * network adapter reports while its ad plays.
 */
package adapter;

public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(String code, String message);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayClicked();

    void onReward();
}
