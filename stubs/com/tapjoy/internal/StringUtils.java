/*
 * Stand-in for the Tapjoy SDK's string helper (the SDK is not served).
 */
package com.tapjoy.internal;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
