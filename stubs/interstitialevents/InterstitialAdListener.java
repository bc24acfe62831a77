/*
 * Stand-in for the mediation SDK's interstitial listener (the SDK is not served): what
 * ATInterstitialWrapper reports as its ad loads, shows, plays and closes.
 */
package interstitialevents;

import common.AdError;
import common.AdInfo;

public interface InterstitialAdListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFailed(AdError error);

    void onInterstitialAdVideoFailed(AdError error);

    void onInterstitialAdVideoEnded(AdInfo adInfo);

    void onInterstitialAdShown(AdInfo adInfo);

    void onInterstitialAdClicked(AdInfo adInfo);

    void onInterstitialAdVideoStarted(AdInfo adInfo);

    void onInterstitialAdClosed(AdInfo adInfo);
}
