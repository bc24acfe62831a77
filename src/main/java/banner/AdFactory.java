/*
 * Abstract factory that AdManager uses to build each network's banner and the view holder.
 * createBannerAd may return null, which AdManager treats as skipping that network.
 */
package banner;

import android.content.Context;
import android.view.View;

/**
 * Makes the banner of each ad network and the holder that shows it.
 */
public abstract class AdFactory {
    public abstract BaseBannerAd createBannerAd(Context context, int adNetworkId, String placementId, boolean loadImmediately);

    public abstract BaseViewHolder createViewHolder(AdManager adManager, View view, boolean autoRefresh);
}
