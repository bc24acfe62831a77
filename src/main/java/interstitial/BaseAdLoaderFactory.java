/*
 * Factory that InterstitialAdManager calls once per network id when a placement is first used.
 */
package interstitial;

import android.content.Context;

public abstract class BaseAdLoaderFactory {
    /** The network's interstitial for the placement, or null for a network it does not know. */
    public abstract AdProvider createAdProvider(Context context, int adNetworkId, String placementId);
}
