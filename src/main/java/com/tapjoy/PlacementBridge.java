/*
 * Routes bridge callbacks to ConnectRequest listeners by request id. register stores each request
 * in a shared static map. install builds one BridgeCallback, passes it to Bridge.create and stores
 * the result on the BridgeManager singleton. Each callback looks the request up while holding the
 * map's lock, then calls its listener after releasing it, so a listener may register requests
 * without deadlocking. Callbacks for ids that were never registered are ignored.
 */
package com.tapjoy;

import com.tapjoy.internal.Bridge;
import com.tapjoy.internal.BridgeCallback;
import com.tapjoy.internal.BridgeManager;
import com.tapjoy.internal.ErrorListenerCallback;
import com.tapjoy.internal.RequestErrorListener;

import java.util.HashMap;

public class PlacementBridge {

    /**
     * Guarded by synchronizing on the map itself. Every access below does so, and any new access
     * must too.
     */
    static HashMap<String, ConnectRequest> requests = new HashMap<>();

    public static void register(String requestId, ConnectRequest request) {
        synchronized (requests) {
            // Registering an id again replaces the earlier request.
            requests.put(requestId, request);
        }
    }

    /**
     * Each call builds a new callback and replaces the bridge on the manager.
     */
    public static void install() {
        BridgeManager manager = BridgeManager.getInstance();
        if (!manager.installed) {
            manager.installed = true;
        }

        BridgeCallback callback = new BridgeCallback() {
            @Override
            public final void a(String jsonReply) {
            }

            @Override
            public final void onClicked(String requestId) {
                // The lookup holds the lock only for the get. The listener runs outside it.
                ConnectRequest request;
                synchronized (requests) {
                    request = requests.get(requestId);
                }
                if (request != null) {
                    if (request.listener != null) {
                        request.listener.onAdClicked(request);
                    }
                }
            }

            @Override
            public final void onShown(String requestId) {
                ConnectRequest request;
                synchronized (requests) {
                    request = requests.get(requestId);
                }
                if (request != null) {
                    if (request.listener != null) {
                        request.listener.onAdShown(request);
                    }
                }

            }

            @Override
            public final void d(String requestId) {
            }

            // Hands the caller an error listener bound to this request id.
            @Override
            public final void getErrorListener(String requestId, ErrorListenerCallback callback) {
                if (callback != null) {
                    callback.onErrorListener(errorListenerFor(requestId));
                }
            }

            @Override
            public final void onClosed(String requestId, String response, ErrorListenerCallback callback) {
                if (callback != null) {
                    callback.onErrorListener(errorListenerFor(requestId));
                }
                ConnectRequest request;
                synchronized (requests) {
                    request = requests.get(requestId);
                }
                if (request != null) {
                    TapjoyLog.info(response);
                    if (request.listener != null) {
                        request.listener.onAdClosed(request);
                    }
                }
            }

            // The returned listener looks up the id captured here, not the requestId it is called
            // with, so its errors always go to the request it was made for.
            private RequestErrorListener errorListenerFor(final String id) {
                return new RequestErrorListener() {

                    @Override
                    public final void onError(String requestId, String response) {
                        ConnectRequest request;
                        synchronized (requests) {
                            request = requests.get(id);
                        }
                        if (request != null) {
                            if (request.listener != null) {
                                request.listener.onAdError(request, new JellyHelper() {}, response);
                            }
                        }
                    }

                    @Override
                    public final void onError(String requestId, String response, int statusCode, String tapjoyError) {
                        ConnectRequest request;
                        synchronized (requests) {
                            request = requests.get(id);
                        }
                        if (request != null) {
                            if (request.listener != null) {
                                request.listener.onAdErrorWithCode(request, new JellyHelper() {}, response, statusCode);
                            }
                        }
                    }

                };
            }

        };

        // Replaces any bridge that an earlier install stored.
        BridgeManager.getInstance().bridge = Bridge.create(callback);

    }
}
