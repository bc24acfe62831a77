/*
 * Callback that receives an event type with its JSON payload.
 */
package com.tapjoy;

import org.json.JSONObject;

public interface EventListener {

    void onEvent(String type, JSONObject token);

}
