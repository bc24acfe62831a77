/*
 * Callbacks that AdManager raises for banner events. The details argument is the BaseBannerAd
 * itself, and onAdFailed's error object is the network's int code, boxed.
 */
package banner;

import android.view.View;

/**
 * Hears what the banners do; each event comes with the view that holds the banner (or null while
 * none does) and the banner itself as its details.
 */
public interface AdListener {
    void onAdLoaded(View view, AdDetails details);

    void onAdClosed(View view, AdDetails details);

    void onAdFailed(View view, AdDetails details, Object error, String message);

    void onAdShown(View view, AdDetails details);

    void onAdRewarded(View view, AdDetails details);

    void onAdClicked(View view, AdDetails details);
}
