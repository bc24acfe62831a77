/*
 * Stand-in for the Tapjoy SDK's connect callback (the SDK is not served): told when the connect
 * succeeds and when it fails.
 */
package com.tapjoy;

public interface ConnectCallback {

    void onConnectSuccess();

    void onConnectFailure();
}
