/*
 * Base class for network banners. The constructor looks up the unit id for the placement. The
 * notify methods forward load, failure, open and impression events to the AdManager that load set.
 * Once recycle clears the manager, every notify call does nothing.
 */
package banner;

import android.content.Context;

import java.util.Map;

/**
 * The base of each network's banner: finds its unit id for the placement and tells its manager
 * how the load went.
 */
public abstract class BaseAdProvider extends BaseBannerAd {
    protected Context mContext;
    protected String adUnitId;

    public BaseAdProvider(Context context, String placement) {
        mContext = context;
        // getUnitIdMap runs inside this constructor, before the subclass's own fields are
        // initialized, so it must not depend on them. A placement missing from the map leaves
        // adUnitId null.
        adUnitId = getUnitIdMap().get(placement);
    }

    /** The network's unit ids by placement. */
    protected abstract Map<String, String> getUnitIdMap();

    protected void notifyLoaded() {
        if (manager != null) {
            manager.onAdLoaded(this);
        }
    }

    protected void notifyFailed(int error, String message) {
        if (manager != null) {
            manager.onAdFailed(this, error, message);
        }
    }

    /** The user opened the ad. */
    protected void notifyOpened(BaseAdProvider provider) {
        if (manager != null) {
            manager.onAdClicked(this);
        }
    }

    /**
     * The listener hears an impression as the banner being shown.
     */
    protected void onAdImpression() {
        if (manager != null) {
            manager.onAdShown(this);
        }
    }
}
