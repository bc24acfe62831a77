/*
 * Stand-in for the Tapjoy SDK's error sink for one request (the SDK is not served): an error with
 * its description, and one with a status code too.
 */
package com.tapjoy.internal;

public interface ec_2 {

    void a(String requestId, String response);

    void a(String requestId, String response, int statusCode, String tapjoyError);
}
