/*
 * Process-wide list of the banners between load and recycle: BaseBannerAd.load adds each one and
 * recycle removes it.
 */
package banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Every banner that is loading or loaded, so that all of them can be dropped at once.
 */
public class BannerRegistry {
    private static final BannerRegistry instance = new BannerRegistry();
    private final List<BaseBannerAd> banners = new ArrayList<>();

    public static BannerRegistry getInstance() {
        return instance;
    }

    void add(BaseBannerAd banner) {
        banners.add(banner);
    }

    void remove(BaseBannerAd banner) {
        banners.remove(banner);
    }

    public void removeAll() {
        // Iterates over a copy, because each recycle removes its banner from the list and would
        // break a live iteration.
        for (BaseBannerAd banner : new ArrayList<>(banners)) {
            banner.recycle();
        }
        banners.clear();
    }
}
