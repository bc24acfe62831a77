/*
 * Stand-in for the Tapjoy SDK's connect callback (the SDK is not served): Lw when the connect
 * succeeds, Lx when it fails.
 */
package com.tapjoy;

public interface ConnectCallback {

    void Lw();

    void Lx();
}
