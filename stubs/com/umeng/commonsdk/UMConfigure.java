/*
 * Stand-in for Umeng's set-up (the analytics service is not rebuilt): it keeps whether it was
 * started.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean initialized;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        initialized = true;
    }

    /**
     * Ignored here; the real call turns the SDK's log output on or off.
     */
    public static void setLogEnabled(boolean enabled) {
    }
}
