/*
 * Changes only the given activity's window background: showSplash sets it to the launcher drawable
 * and hideSplash sets it to null.
 */
package splash;

import android.app.Activity;

import com.calrevex.merge.master.jelly.R;

/**
 * Puts the launcher background behind the game window while the game starts, and takes it away.
 */
public class SplashController {
    public static void showSplash(Activity activity, String tag) {
        activity.getWindow().setBackgroundDrawableResource(R.drawable.jelly_launcher_bg);
    }

    /**
     * With a null background the window draws nothing behind its content.
     */
    public static void hideSplash(Activity activity, String tag) {
        activity.getWindow().setBackgroundDrawable(null);
    }
}
