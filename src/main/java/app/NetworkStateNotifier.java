/*
 * Holds process-wide static state that any class can read: the most recently registered activity
 * and its class, a single string-result callback, one shared Gson instance, and string keys that
 * StringDecoder builds once when the class loads. Callers must invoke setActivity and setListener
 * before they read activity, activityClass or listener, because those fields start as null.
 */
package app;

import android.app.Activity;

import codec.StringDecoder;

import callback.NetworkChangeListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class NetworkStateNotifier {
    public static NetworkChangeListener listener = null;

    public static final String facebookUidKey = StringDecoder.decode(new byte[]{}, "");

    public static final String adwordsReferrerKey = StringDecoder.decode(new byte[]{}, "");

    public static final String launcherTypeKey = StringDecoder.decode(new byte[]{}, "");

    public static final String firebaseTokenKey = StringDecoder.decode(new byte[]{}, "");

    public static final String idfaKey = StringDecoder.decode(new byte[]{}, "");

    public static final String KEY_REPORT_ERROR = StringDecoder.decode(new byte[]{}, "");

    public static Activity activity = null;
    public static Class activityClass = null;

    public static Gson gson = new GsonBuilder().create();

    public static void setActivity(Activity currentActivity) {
        activity = currentActivity;
        // A null argument throws NullPointerException here, after activity has already been set to
        // null, so activityClass keeps its previous value.
        activityClass = currentActivity.getClass();
    }

    public static void setListener(NetworkChangeListener networkChangeListener) {
        listener = networkChangeListener;
    }
}
