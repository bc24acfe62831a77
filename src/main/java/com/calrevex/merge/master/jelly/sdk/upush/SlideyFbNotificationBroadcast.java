/*
 * Handles a broadcast by reading an integer type code and a payload string from intent extras
 * whose keys are set once when the class loads. For type 10 it tracks the event, logs it and
 * launches the activity class held by NetworkStateNotifier, passing the payload along; type 11 is
 * only logged.
 */
package com.calrevex.merge.master.jelly.sdk.upush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import codec.StringDecoder;

import app.NetworkStateNotifier;

import app.util.ErrorLogger;
import app.util.EventTracker;

public class SlideyFbNotificationBroadcast extends BroadcastReceiver {

    public static String typeKey = "";
    public static String dataKey = "";

    static {
        typeKey = StringDecoder.decode(new byte[]{}, "");
        dataKey = StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = StringDecoder.decode(new byte[]{}, "");
        if (intent.hasExtra(dataKey)) {
            data = intent.getStringExtra(dataKey);
        }
        // -1 stands for a missing type extra and matches no case, so such broadcasts do nothing.
        int disposeType = -1;
        if (intent.hasExtra(typeKey)) {
            disposeType = intent.getIntExtra(typeKey, -1);
        }
        switch (disposeType) {
            case 10:
                // Tracking needs a live activity reference, but the launch below runs either way.
                if (NetworkStateNotifier.activity != null) {
                    EventTracker.onEvent(NetworkStateNotifier.activity, StringDecoder.decode(new byte[]{}, ""), data);
                }
                ErrorLogger.d(StringDecoder.decode(new byte[]{}, ""));
                openActivity(context, data);
                break;
            case 11:
                ErrorLogger.d(StringDecoder.decode(new byte[]{}, ""));
                break;
        }
    }

    private void openActivity(Context context, String data) {
        // Nothing is launched until an activity class is set, and an empty payload is not
        // attached.
        if (NetworkStateNotifier.activityClass != null) {
            Intent intent = new Intent(context, NetworkStateNotifier.activityClass);
            if (!TextUtils.isEmpty(data)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, ""), data);
            }
            // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP
            // reuses an existing instance of the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }
}
