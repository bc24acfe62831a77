/*
 * Maps an integer ad network id to a rewarded ad object bound to an activity, so the base factory
 * can get a provider without knowing the concrete classes; ids 2, 211 and 217 each give a
 * different class.
 */
package ads;

import android.app.Activity;

import ads3.RewardedVideoAdProvider;
import adapters.ActivityAdapter;
import app.ads2.AnythinkRewardVideoAdapter;
import rewarded.ActivityAdFactory;
import rewarded.AdsEvent;

public class AdActivityLoaderFactory extends ActivityAdFactory {
    @Override
    public AdsEvent createActivityAdapter(Activity activity, int adNetworkId, String placementId){
        AdsEvent ret = null;
        switch (adNetworkId){
            case 2:
                ret = new RewardedVideoAdProvider(activity, placementId);
                break;
            case 211:
                ret = new AnythinkRewardVideoAdapter(activity, placementId);
                break;
            case 217:
                ret = new ActivityAdapter(activity, placementId);
                break;
        }
        // Stays null for any other id because the switch has no default, so callers must handle an
        // unsupported network.
        return ret;
    }
}
