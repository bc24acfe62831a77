/*
 * Builds the interstitial ad provider for an ad network id, choosing among three concrete classes
 * and passing the context and placement id straight through.
 */
package ads;

import android.content.Context;

import app.ads2.AnythinkInterstitialAdapter;
import adapters.InterstitialAdapter;
import ads3.InterstitialAdProvider;
import interstitial.AdProvider;
import interstitial.BaseAdLoaderFactory;

public class AdLoaderFactory extends BaseAdLoaderFactory {

    @Override
    public AdProvider createAdProvider(Context context, int adNetworkId, String placementId) {
        AdProvider adProvider = null;
        switch (adNetworkId){
            case 2:
                adProvider = new InterstitialAdProvider(context, placementId);
                break;
            case 211:
                adProvider = new AnythinkInterstitialAdapter(context, placementId);
                break;
            case 217:
                adProvider = new InterstitialAdapter(context, placementId);
                break;
        }
        // Null when the id matches none of 2, 211 or 217, since no default case assigns a
        // provider.
        return adProvider;
    }
}
