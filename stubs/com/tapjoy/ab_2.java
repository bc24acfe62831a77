/*
 * Stand-in for the Tapjoy SDK's log (the SDK is not served): iv writes a message to the log.
 */
package com.tapjoy;

import android.util.Log;

public class ab_2 {

    public static void iv(String message) {
        Log.i("Tapjoy", String.valueOf(message));
    }
}
