/*
 * Stand-in for the Tapjoy SDK's bridge reply (the SDK is not served): it is handed the error
 * listener for a request.
 */
package com.tapjoy.internal;

public interface ErrorListenerCallback {

    void onErrorListener(RequestErrorListener listener);
}
