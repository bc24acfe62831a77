/*
 * Stand-in for the Tapjoy SDK's core (the SDK is not served): it connects without a server and
 * serves every placement locally, its content being a plain dialog over the connected activity.
 * Requests and content events go through the bridge that the app's PlacementBridge installs: a
 * request is registered there, and shown, clicked, closed and failed reach the placement listener
 * through it.
 */
package com.tapjoy.internal;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tapjoy.ConnectCallback;
import com.tapjoy.ConnectRequest;
import com.tapjoy.PlacementListener;
import com.tapjoy.PlacementBridge;

import java.util.Hashtable;

public final class SdkCore {

    private static SdkCore instance;

    private Context context;
    private boolean connected;
    private int requestCount;

    private SdkCore() {
        PlacementBridge.install();
    }

    public static synchronized SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public boolean connect(Context context, String appId, Hashtable params, ConnectCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onConnectFailure();
            }
            return false;
        }
        this.context = context;
        connected = true;
        if (callback != null) {
            callback.onConnectSuccess();
        }
        return true;
    }

    public String getVersion() {
        return "stand-in";
    }

    public boolean isConnected() {
        return connected;
    }

    public ConnectRequest requestPlacement(String placementName, PlacementListener listener) {
        return new ConnectRequest(String.valueOf(++requestCount), placementName, listener);
    }

    public void requestContent(final ConnectRequest request) {
        PlacementBridge.register(request.getId(), request);
        if (!connected) {
            BridgeManager.getInstance().bridge.failed(request.getId(), "not connected");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.listener != null) {
                request.listener.onAdReady(request);
            }
        });
    }

    public void showContent(ConnectRequest request) {
        final String id = request.getId();
        final Bridge bridge = BridgeManager.getInstance().bridge;
        if (!connected) {
            bridge.failed(id, "not connected");
            return;
        }
        View page = new View(context);
        page.setOnClickListener(v -> bridge.clicked(id));
        Dialog content = new Dialog(context);
        content.setContentView(page);
        content.setOnShowListener(dialog -> bridge.shown(id));
        content.setOnDismissListener(dialog -> bridge.closed(id, ""));
        content.show();
    }
}
