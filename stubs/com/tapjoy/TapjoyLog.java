/*
 * Stand-in for the Tapjoy SDK's log (the SDK is not served): info writes a message to the log.
 */
package com.tapjoy;

import android.util.Log;

public class TapjoyLog {

    public static void info(String message) {
        Log.i("Tapjoy", String.valueOf(message));
    }
}
