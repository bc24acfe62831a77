/*
 * Stand-in for the mediation SDK's ad info (the SDK is not served): which network served the ad,
 * under which placement, at which price.
 */
package common;

import base.BaseAdapter;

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

    /** The info of the ad an adapter holds (no price: the stand-in network has none); empty for no adapter. */
    public static AdInfo fromAdapter(BaseAdapter adapter) {
        if (adapter == null) {
            return new AdInfo(0, "", 0);
        }
        return new AdInfo(adapter.getNetworkFirmId(), adapter.getNetworkPlacementId(), 0);
    }
}
