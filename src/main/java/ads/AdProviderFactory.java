/*
 * Supplies banner ad objects by network id and wraps each banner view in an AdViewHolder, which
 * switches the slot between a loading placeholder and the ad.
 */
package ads;

import android.content.Context;
import android.view.View;

import ads3.BannerAd;
import adapters.BannerAdapter;
import app.ads2.AnythinkBannerAdapter;
import banner.AdFactory;
import banner.AdManager;
import banner.BaseBannerAd;
import banner.BaseViewHolder;

public class AdProviderFactory extends AdFactory {

    @Override
    public BaseBannerAd createBannerAd(Context context, int adNetworkId, String placementId, boolean loadImmediately) {
        BaseBannerAd bannerAd = null;
        switch (adNetworkId){
            case 2:
                bannerAd = new BannerAd(context, placementId);
                break;
            case 211:
                bannerAd = new AnythinkBannerAdapter(context, placementId);
                break;
            case 217:
                // As the last case, the missing break changes nothing; any id other than 2, 211 or
                // 217 leaves bannerAd null.
                bannerAd = new BannerAdapter(context, placementId);
        }
        return bannerAd;
    }

    @Override
    public BaseViewHolder createViewHolder(AdManager adManager, View view, boolean autoRefresh) {
        // The holder keeps the manager and autoRefresh flag, so AdViewHolder can hand them back
        // through onViewReady when it first reveals the ad.
        return new AdViewHolder(adManager, view, autoRefresh);
    }
}
