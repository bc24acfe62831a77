/*
 * Stand-in for the publishing/attribution wrapper (the service is not rebuilt): it keeps whether
 * it was started.
 */
package com.appsflyer;

import android.content.Context;

public class PublishSdk {
    public static boolean initialized;

    public static void init(Context context, String channelName, String appsFlyerId, String devKey) {
        initialized = true;
    }
}
