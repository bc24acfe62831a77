/*
 * Rewarded-video provider whose unit id is looked up in ConfigMaps.rewardSettings by a unit key
 * fixed in the constructor.
 */
package adapters;

import android.app.Activity;

import ads3.RewardedVideoAdProvider;
import app.ads.ConfigMaps;
import codec.StringDecoder;

public class ActivityAdapter extends RewardedVideoAdProvider {
    public ActivityAdapter(Activity activity, String key) {
        super(activity, key);
        setUnitKey(StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public String getUnitId() {
        // HashMap.get yields null when unitKey has no entry.
        return ConfigMaps.rewardSettings.unitIds.get(unitKey);
    }
}
