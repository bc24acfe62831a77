/*
 * Stand-in for the Tapjoy SDK's installed bridge (the SDK is not served): SdkCore hands it a
 * request's content events and errors, and it passes them to the BridgeCallback it was made with.
 */
package com.tapjoy.internal;

public class Bridge {

    private final BridgeCallback callback;

    private Bridge(BridgeCallback callback) {
        this.callback = callback;
    }

    public static Bridge create(BridgeCallback callback) {
        return new Bridge(callback);
    }

    public void shown(String requestId) {
        callback.onShown(requestId);
    }

    public void clicked(String requestId) {
        callback.onClicked(requestId);
    }

    public void closed(String requestId, String response) {
        callback.onClosed(requestId, response, null);
    }

    public void failed(final String requestId, final String message) {
        callback.getErrorListener(requestId, listener -> listener.onError(requestId, message));
    }
}
