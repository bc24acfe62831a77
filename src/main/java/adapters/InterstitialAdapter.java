/*
 * Interstitial provider that hands its base class ConfigMaps.nativeSettings.unitIds, the map
 * UnityBridge's static block fills from the interstitial unit-id table.
 */
package adapters;

import android.content.Context;

import ads3.InterstitialAdProvider;
import app.ads.ConfigMaps;
import codec.StringDecoder;

import java.util.Map;

public class InterstitialAdapter extends InterstitialAdProvider {

    public InterstitialAdapter(Context context, String keyword) {
        super(context, keyword);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    protected Map<String, String> getUnitIdMap() {
        // Returns the live shared map field itself, not a copy.
        return ConfigMaps.nativeSettings.unitIds;
    }
}
