/*
 * Stand-in for the attribution wrapper the app starts with its token (the service is not
 * rebuilt): it takes the calls and does nothing.
 */
package com.appsflyer;

import android.content.Context;

public class AdjustSdk {
    public static void init(Context context, String appToken) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
