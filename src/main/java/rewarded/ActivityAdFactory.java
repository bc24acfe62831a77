/*
 * AdsManager.load calls this once for each configured network id when it builds a placement's ads,
 * and skips any null it gets back.
 */
package rewarded;

import android.app.Activity;

/**
 * Makes the rewarded ad of one network for one placement; null when the network is unknown.
 */
public abstract class ActivityAdFactory {
    public abstract AdsEvent createActivityAdapter(Activity activity, int adNetworkId, String placementId);
}
