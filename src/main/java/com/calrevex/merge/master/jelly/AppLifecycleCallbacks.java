package com.calrevex.merge.master.jelly;

import android.app.Activity;

/**
 * Base class with empty app and activity lifecycle hooks.
 */
public class AppLifecycleCallbacks {
    public void onAppStart(App application){
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

}
