/*
 * Stand-in for the mediation SDK's banner listener (the SDK is not served): what a banner view
 * reports as it loads, shows, is clicked, refreshes and closes.
 */
package bannerevents;

import common.AdError;
import common.AdInfo;

public interface BannerAdListener {
    void onBannerLoaded();

    void onBannerFailed(AdError error);

    void onBannerRefreshFailed(AdError error);

    void onBannerShown(AdInfo adInfo);

    void onBannerClicked(AdInfo adInfo);

    void onBannerClosed(AdInfo adInfo);

    void onBannerRefreshed(AdInfo adInfo);
}
