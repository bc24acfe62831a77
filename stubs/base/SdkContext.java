/*
 * Stand-in for the mediation SDK's context holder (the SDK is not served): the app context the
 * last load manager was given, and the main thread.
 */
package base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SdkContext {
    private static final SdkContext instance = new SdkContext();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public static SdkContext getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
