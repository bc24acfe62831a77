/*
 * Stand-in for the Tapjoy SDK's bridge callback (the SDK is not served), which the app's
 * PlacementBridge installs: clicked, shown, closed, and getErrorListener, which asks for a request's
 * error listener; a(reply) and d carry nothing the app uses.
 */
package com.tapjoy.internal;

public interface BridgeCallback {

    void a(String jsonReply);

    void onClicked(String requestId);

    void onShown(String requestId);

    void d(String requestId);

    void getErrorListener(String requestId, ErrorListenerCallback callback);

    void onClosed(String requestId, String response, ErrorListenerCallback callback);
}
