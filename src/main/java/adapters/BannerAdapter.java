/*
 * Banner ad provider that hands its base class the shared banner unit-id map, which
 * AdInitializer's static block fills from ConfigConstants.
 */
package adapters;

import android.content.Context;

import ads3.BannerAd;
import app.ads.ConfigMaps;
import codec.StringDecoder;

import java.util.Map;

public class BannerAdapter extends BannerAd {
    public BannerAdapter(Context context, String keyword) {
        super(context, keyword);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    protected Map<String, String> getUnitIdMap() {
        return ConfigMaps.bannerSettings.unitIds;
    }
}
