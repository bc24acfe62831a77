/*
 * Static entry points that pass each call to the shared SdkCore instance: connecting with an app
 * ID, parameters and callback, reading the version and connection state, and requesting a
 * placement. Only connect is synchronized, so concurrent connect calls through this class run one
 * at a time.
 */
package com.tapjoy;

import android.content.Context;

import com.tapjoy.internal.SdkCore;

import java.util.Hashtable;

public final class SdkFacade {

    public static synchronized boolean connect(
            Context context,
            String appId,
            Hashtable params,
            ConnectCallback callback) {
        return SdkCore.getInstance().connect(context, appId, params, callback);
    }

    public static String getVersion() {
        return SdkCore.getInstance().getVersion();
    }

    public static boolean isConnected() {
        return SdkCore.getInstance().isConnected();
    }

    public static ConnectRequest requestPlacement(String placementName, PlacementListener listener) {
        return SdkCore.getInstance().requestPlacement(placementName, listener);
    }

}
