/*
 * Base class carrying the network name, placement and price that listeners read. The setters are
 * protected, so only subclasses such as BaseInterstitialProvider fill them.
 */
package interstitial;

/**
 * What the listener hears of an interstitial: the network that served it, its placement and its price.
 */
public class AdInfo {
    private String networkName;
    private String placementId;
    private double price;

    public String getNetworkName() {
        return networkName;
    }

    protected void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getPlacementId() {
        return placementId;
    }

    protected void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Returns the price set by setPrice, or 0 until then.
     */
    public double getExtraInfo() {
        return price;
    }

    protected void setPrice(double price) {
        this.price = price;
    }

    /**
     * The same for every interstitial.
     */
    public String getAdFormat() {
        return "interstitial";
    }
}
