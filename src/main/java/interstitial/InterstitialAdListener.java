/*
 * Callbacks for interstitial events; each one receives the provider itself as its AdInfo.
 */
package interstitial;

public interface InterstitialAdListener {
    void onAdLoaded(AdInfo info);

    void onAdFailed(AdInfo info);

    void onAdDismissed(AdInfo info);

    void onAdClicked(AdInfo info);

    void onAdShown(AdInfo info);

    void onAdRewarded(AdInfo info);
}
