/*
 * Stand-in for the Tapjoy SDK's placement request (the SDK is not served): a named placement with
 * its listener (biU). Mj requests the placement's content, Mk shows it; SdkCore does both.
 */
package com.tapjoy;

import com.tapjoy.internal.SdkCore;

public class ConnectRequest {

    public PlacementListener biU;
    private final String id;
    private final String name;

    public ConnectRequest(String id, String name, PlacementListener listener) {
        this.id = id;
        this.name = name;
        this.biU = listener;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void Mj() {
        SdkCore.getInstance().requestContent(this);
    }

    public void Mk() {
        SdkCore.getInstance().showContent(this);
    }
}
