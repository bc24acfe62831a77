package com.tapjoy;

import com.tapjoy.internal.ac_2;
import com.tapjoy.internal.eb_2;
import com.tapjoy.internal.ec_2;
import com.tapjoy.internal.ee_2;
import com.tapjoy.internal.eo_2;
import com.tapjoy.internal.eq_2;

public class a_2 {

    static ac_2 bhr = new ac_2();

    public static void a(String requestId, ConnectRequest request) {
        synchronized (bhr) {
            bhr.put(requestId, request);
        }
    }

    public static void a() {
        eo_2 manager = eo_2.OF();
        if (!manager.c) {
            manager.c = true;
        }

        ee_2 callback = new ee_2() {
            @Override
            public final void a(String jsonReply) {
            }

            @Override
            public final void b(String requestId) {
                ConnectRequest request;
                synchronized (bhr) {
                    request = (ConnectRequest) bhr.get(requestId);
                }
                if (request != null) {
                    if (request.biU != null) {
                        request.biU.onAdClicked(request);
                    }
                }
            }

            @Override
            public final void c(String requestId) {
                ConnectRequest request;
                synchronized (bhr) {
                    request = (ConnectRequest) bhr.get(requestId);
                }
                if (request != null) {
                    if (request.biU != null) {
                        request.biU.onAdShown(request);
                    }
                }

            }

            @Override
            public final void d(String requestId) {
            }

            @Override
            public final void a(String jsonData, eb_2 callback) {
                if (callback != null) {
                    callback.a(ic(jsonData));
                }
            }

            @Override
            public final void a(String requestId, String response, eb_2 callback) {
                if (callback != null) {
                    callback.a(ic(requestId));
                }
                ConnectRequest request;
                synchronized (bhr) {
                    request = (ConnectRequest) bhr.get(requestId);
                }
                if (request != null) {
                    ab_2.iv(response);
                    if (request.biU != null) {
                        request.biU.onAdClosed(request);
                    }
                }
            }

            private ec_2 ic(String jsonData) {
                final String theData = jsonData;
                return new ec_2() {

                    @Override
                    public final void a(String requestId, String response) {
                        ConnectRequest request;
                        synchronized (bhr) {
                            request = (ConnectRequest) bhr.get(theData);
                        }
                        if (request != null) {
                            if (request.biU != null) {
                                JellyHelper requestData = new JellyHelper() {};
                                request.biU.onAdError(request, requestData, response);
                            }
                        }
                    }

                    @Override
                    public final void a(String requestId, String response, int statusCode, String tapjoyError) {
                        ConnectRequest request;
                        synchronized (bhr) {
                            request = (ConnectRequest) bhr.get(theData);
                        }
                        if (request != null) {
                            if (request.biU != null) {
                                JellyHelper requestData = new JellyHelper() {};
                                request.biU.onAdErrorWithCode(request, requestData, response, statusCode);
                            }
                        }
                    }

                };
            }

        };

        eo_2.OF().bpY = eq_2.a(callback);

    }
}
