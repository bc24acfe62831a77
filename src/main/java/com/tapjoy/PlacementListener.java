/*
 * Callbacks that follow one placement request: ready, errors with or without a numeric code, the
 * content response, and when the ad is shown, clicked and closed.
 */
package com.tapjoy;

public interface PlacementListener {

    void onAdReady(ConnectRequest request);

    void onAdError(ConnectRequest request, JellyHelper error, String description);

    void onAdErrorWithCode(ConnectRequest request, JellyHelper error, String description, int code);

    void onAdResponse(ConnectRequest request, ContentResponse response);

    void onAdShown(ConnectRequest request);

    void onAdClicked(ConnectRequest request);

    void onAdClosed(ConnectRequest request);

}
