/*
 * Stand-in for the mediation SDK's ad info (the SDK is not served): which network served the ad,
 * under which placement, at which price.
 */
package common;

public class AdInfo {
    protected int networkFirmId;
    protected String networkPlacementId = "";
    protected Double price = 0d;

    public AdInfo(int networkFirmId, String networkPlacementId, double price) {
        this.networkFirmId = networkFirmId;
        this.networkPlacementId = networkPlacementId;
        this.price = price;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public Double getPrice() {
        return price;
    }
}
