/*
 * Stand-in for the wrappers' event module (the service is not rebuilt): it takes the call and
 * does nothing.
 */
package com.appsflyer.events;

import android.content.Context;

public class Events {
    public static void init(Context context) {
    }
}
