/*
 * Wraps android.util.Log behind the DEBUG switch, which is private and set only to false here, so
 * none of these methods writes to the log.
 */
package app.util;

import android.util.Log;

public class ErrorLogger {
    private static String TAG = codec.StringDecoder.decode(new byte[]{}, "");
    private static boolean DEBUG = false;

    public static void v(String msg) {
        if (DEBUG)
            Log.v(TAG, msg);
    }

    public static void d(String msg) {
        if (DEBUG)
            Log.d("", msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG)
            Log.e(tag, msg);
    }
}
