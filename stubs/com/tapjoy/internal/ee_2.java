/*
 * Stand-in for the Tapjoy SDK's bridge callback (the SDK is not served), which the app's a_2
 * installs: b clicked, c shown, a(id, response, reply) closed, a(data, reply) asks for a
 * request's error sink; a(reply) and d carry nothing the app uses.
 */
package com.tapjoy.internal;

public interface ee_2 {

    void a(String jsonReply);

    void b(String requestId);

    void c(String requestId);

    void d(String requestId);

    void a(String jsonData, eb_2 callback);

    void a(String requestId, String response, eb_2 callback);
}
