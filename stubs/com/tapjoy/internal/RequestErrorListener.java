/*
 * Stand-in for the Tapjoy SDK's error listener for one request (the SDK is not served): an error with
 * its description, and one with a status code too.
 */
package com.tapjoy.internal;

public interface RequestErrorListener {

    void onError(String requestId, String response);

    void onError(String requestId, String response, int statusCode, String tapjoyError);
}
