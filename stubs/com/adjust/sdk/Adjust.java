/*
 * Stand-in for Adjust's attribution SDK (the service is not rebuilt): it keeps its configuration
 * and whether the app is in the foreground. Without the service there is no Adjust id.
 */
package com.adjust.sdk;

public class Adjust {
    public static AdjustConfig config;
    public static boolean resumed;

    /**
     * Only stores the config; Adjust.onCreate starts the SDK.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static String getAdid() {
        return null;
    }
}
