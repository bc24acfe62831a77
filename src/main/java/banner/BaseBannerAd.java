/*
 * Base class for banners. It holds the link to the manager and the details that listeners read.
 * load records the manager and registers the banner in BannerRegistry, and recycle undoes both.
 * Overrides of load and recycle therefore need to call super to keep the registry in step.
 */
package banner;

/**
 * A banner as the manager drives it: loaded for one request, bound to the holder that shows it,
 * and the details of the listener's events.
 */
public abstract class BaseBannerAd implements AdDetails {
    /**
     * Package-private: AdManager sets nativeAd directly, and BaseAdProvider checks manager before
     * each event.
     */
    AdManager manager;
    boolean nativeAd;
    private String networkName;
    private String placementId;
    /**
     * Returned by getExtraInfo; it is 0 until setPrice is called.
     */
    private double price;

    public abstract String getName();

    public void load(AdConfig config) {
        manager = config.manager;
        BannerRegistry.getInstance().add(this);
    }

    /** Puts the loaded banner in the holder. */
    public abstract void bind(BaseViewHolder holder);

    public abstract void unbind(BaseViewHolder holder);

    /** A recycled banner reports nothing more. */
    public void recycle() {
        manager = null;
        BannerRegistry.getInstance().remove(this);
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isNative() {
        return nativeAd;
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    @Override
    public String getAdFormat() {
        // The same for every banner, native ones included.
        return "banner";
    }

    @Override
    public double getExtraInfo() {
        return price;
    }
}
