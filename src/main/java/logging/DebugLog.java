/*
 * Static wrappers over android.util.Log: v and verbose write at verbose level, e and error write
 * at error level, and log writes at debug level; verbose and error simply forward to v and e.
 */
package logging;

import android.util.Log;

/**
 * The app's debug log, used under both of its names (v/e and verbose/error/log).
 */
public class DebugLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
