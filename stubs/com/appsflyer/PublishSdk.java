/*
 * Stand-in for the publishing/attribution wrapper (the service is not rebuilt): it keeps the
 * channel and keys it was started with.
 */
package com.appsflyer;

import android.content.Context;

public class PublishSdk {
    public static String channel;
    public static boolean initialized;

    public static void init(Context context, String channelName, String appsFlyerId, String devKey) {
        channel = channelName;
        initialized = true;
    }
}
