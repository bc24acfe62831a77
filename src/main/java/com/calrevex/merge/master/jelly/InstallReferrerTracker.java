/*
 * Reads the install referrer through the Install Referrer library, logs its query parameters and
 * reports them as an event, stores the referrer in preferences and passes it to any pending
 * NetworkStateNotifier listener. init opens a connection whose setup callback reads the referrer
 * and then ends the connection. A service disconnect calls init again, either at once or through a
 * delayed handler post. The static fields referrerHandled and retryCount are shared by every
 * attempt, so once a non-empty referrer is handled, later disconnects no longer reconnect.
 */
package com.calrevex.merge.master.jelly;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import utils.PrefsUtils;
import app.util.EventTracker;
import app.NetworkStateNotifier;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstallReferrerTracker {

    public static String TAG = "";

    static {
        TAG = codec.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Set only after a non-empty referrer has gone through handleReferrer; it is static, so it
     * outlives each client and stops the retry path.
     */
    private static boolean referrerHandled = false;
    /**
     * Never reset in this class, so the retry limits apply to all disconnects for the life of the
     * process.
     */
    private static int retryCount = 0;
    /**
     * Created on the thread that first loads this class; the delayed reconnects run on that
     * thread's looper.
     */
    private static final Handler handler = new Handler();
    private InstallReferrerClient referrerClient;
    /**
     * One instance is reused across delayed retries so that removeCallbacks at the 120 limit can
     * find and cancel the pending post.
     */
    private Runnable runnable = null;

    public static InstallReferrerTracker getInstance() { return InstallReferrerTracker.SingletonHolder.INSTANCE; }

    private static class SingletonHolder {
        private static final InstallReferrerTracker INSTANCE = new InstallReferrerTracker();
    }

    private InstallReferrerTracker() {}

    /**
     * Returns without connecting for a restricted context. Each call builds a new client over the
     * application context and replaces referrerClient, so the callbacks always end the most recent
     * client.
     */
    public void init(final Context context) {
        if (context.isRestricted()) {
            return;
        }
        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.v(codec.StringDecoder.decode(new byte[]{}, ""),
                                codec.StringDecoder.decode(new byte[]{}, ""));
                        try {
                            ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                            long installBeginTimestampSeconds = referrerDetails.getInstallBeginTimestampSeconds();
                            long referrerClickTimestampSeconds = referrerDetails.getReferrerClickTimestampSeconds();
                            // Only a positive install-begin or referrer-click timestamp counts as
                            // a real referrer; when both are zero nothing is stored and
                            // referrerHandled stays false.
                            if (installBeginTimestampSeconds > 0 || referrerClickTimestampSeconds > 0) {
                                String referrerUrl = referrerDetails.getInstallReferrer();
                                Log.v(codec.StringDecoder.decode(new byte[]{}, ""),
                                        codec.StringDecoder.decode(new byte[]{}, "") + referrerUrl);
                                if (!TextUtils.isEmpty(referrerUrl)) {
                                    handleReferrer(context.getApplicationContext(), referrerUrl);
                                    referrerHandled = true;
                                }
                            }
                        } catch (Exception e) {
                            // A failure while reading is printed and swallowed, which leaves
                            // referrerHandled false, so a later disconnect can still retry.
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.v(codec.StringDecoder.decode(new byte[]{}, ""),
                                codec.StringDecoder.decode(new byte[]{}, ""));
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.v(codec.StringDecoder.decode(new byte[]{}, ""),
                                codec.StringDecoder.decode(new byte[]{}, ""));
                        break;
                }
                // Ends the connection after every response code, because the referrer is read just
                // once per connection.
                if (referrerClient != null)
                    referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(codec.StringDecoder.decode(new byte[]{}, ""),
                        codec.StringDecoder.decode(new byte[]{}, ""));
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }
                // Until the referrer is handled, reconnect immediately up to 100 times, then every
                // 3 minutes until 120 attempts.
                if (!referrerHandled && retryCount < 100) {
                    // Example: the 100th disconnect sees retryCount 99, raises it to 100 and
                    // reconnects at once; the 101st falls to the delayed branch.
                    retryCount++;
                    init(context.getApplicationContext());
                } else if (!referrerHandled) {
                    retryCount++;
                    // The delayed branch raises the count from 101 upward; when it reaches 120 it
                    // stops and removes any pending post instead of scheduling another one.
                    if (retryCount >= 120) {
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                            runnable = null;
                        }
                        return;
                    }
                    if (runnable == null) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                init(context.getApplicationContext());
                            }
                        };
                    }
                    // The same runnable is posted 180000 ms later, and init runs again when it
                    // fires.
                    handler.postDelayed(runnable, 180000);
                }
            }
        });
    }

    /**
     * The event is reported before the cut, so it gets parameters from the full string, while
     * preferences and the listener get at most 1024 characters.
     */
    private void handleReferrer(Context context, String referrerUrl) {
        reportReferrerEvent(context, referrerUrl);
        if (referrerUrl.length() > 1024) {
            referrerUrl = referrerUrl.substring(0, 1024);
        }
        PrefsUtils.setString(context, codec.StringDecoder.decode(new byte[]{}, ""), referrerUrl);
        // The listener is notified once and then cleared, so any later referrer only reaches
        // preferences.
        if (NetworkStateNotifier.listener != null) {
            NetworkStateNotifier.listener.onResult(referrerUrl);
            NetworkStateNotifier.listener = null;
        }
    }

    private void reportReferrerEvent(Context context, String referrerUrl) {
        Uri uri = Uri.parse(codec.StringDecoder.decode(new byte[]{}, "") + referrerUrl);
        List<String> expectedParams = Arrays.asList(
                codec.StringDecoder.decode(new byte[]{}, ""),
                codec.StringDecoder.decode(new byte[]{}, ""),
                codec.StringDecoder.decode(new byte[]{}, ""),
                codec.StringDecoder.decode(new byte[]{}, ""),
                codec.StringDecoder.decode(new byte[]{}, ""));
        // A LinkedHashMap keeps the list order for the log lines and the event. Missing or empty
        // parameters are left out, so the map can be empty, but the event is still sent.
        Map<String, String> params = new LinkedHashMap<>();
        for (String paramName : expectedParams) {
            extractQueryParam(uri, paramName, params);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, "") + entry.getKey() + codec.StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }
        EventTracker.onEvent(context, codec.StringDecoder.decode(new byte[]{}, ""), params);
    }

    /**
     * Adds the key only when the Uri has a non-empty value for it; for a repeated key,
     * getQueryParameter returns the first value.
     */
    private void extractQueryParam(Uri uri, String key, Map<String, String> map) {
        String value = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
