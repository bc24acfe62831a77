/*
 * Stand-in for the wrappers' event module (the service is not rebuilt).
 */
package com.appsflyer.events;

import android.content.Context;

public class Events {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
