/*
 * Stand-in for the attribution wrapper the app starts with its token (the service is not
 * rebuilt): it keeps the token and the foreground state.
 */
package com.appsflyer;

import android.content.Context;

public class AdjustSdk {
    public static String token;
    public static boolean resumed;

    public static void init(Context context, String appToken) {
        token = appToken;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
