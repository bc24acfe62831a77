/*
 * Stand-in for the Tapjoy SDK's bridge reply (the SDK is not served): it is handed the error sink
 * (ec_2) for a request.
 */
package com.tapjoy.internal;

public interface eb_2 {

    void a(ec_2 sink);
}
