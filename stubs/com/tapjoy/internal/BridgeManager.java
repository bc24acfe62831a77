/*
 * Stand-in for the Tapjoy SDK's bridge manager (the SDK is not served): one instance holding the
 * installed bridge and whether one was installed.
 */
package com.tapjoy.internal;

public class BridgeManager {

    private static final BridgeManager instance = new BridgeManager();

    public boolean installed;
    public Bridge bridge;

    public static BridgeManager getInstance() {
        return instance;
    }
}
