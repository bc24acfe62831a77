package ads2;

import common.BaseAd;

// Never reports itself as ready.
public abstract class UnreadyAd extends BaseAd {
    /**
     * Final, so no subclass can make this ad report ready.
     */
    @Override
    public final boolean isAdReady() {
        return false;
    }
}
