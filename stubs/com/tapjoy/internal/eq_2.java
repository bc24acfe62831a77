/*
 * Stand-in for the Tapjoy SDK's installed bridge (the SDK is not served): SdkCore hands it a
 * request's content events and errors, and it passes them to the ee_2 it was made with.
 */
package com.tapjoy.internal;

public class eq_2 {

    private final ee_2 callback;

    private eq_2(ee_2 callback) {
        this.callback = callback;
    }

    public static eq_2 a(ee_2 callback) {
        return new eq_2(callback);
    }

    public void shown(String requestId) {
        callback.c(requestId);
    }

    public void clicked(String requestId) {
        callback.b(requestId);
    }

    public void closed(String requestId, String response) {
        callback.a(requestId, response, null);
    }

    public void failed(final String requestId, final String message) {
        callback.a(requestId, sink -> sink.a(requestId, message));
    }
}
