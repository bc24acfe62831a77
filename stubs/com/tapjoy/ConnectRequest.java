/*
 * Stand-in for the Tapjoy SDK's placement request (the SDK is not served): a named placement with
 * its listener. requestContent asks for the placement's content, showContent shows it; SdkCore does
 * both.
 */
package com.tapjoy;

import com.tapjoy.internal.SdkCore;

public class ConnectRequest {

    public PlacementListener listener;
    private final String id;
    private final String name;

    public ConnectRequest(String id, String name, PlacementListener listener) {
        this.id = id;
        this.name = name;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        SdkCore.getInstance().requestContent(this);
    }

    public void showContent() {
        SdkCore.getInstance().showContent(this);
    }
}
