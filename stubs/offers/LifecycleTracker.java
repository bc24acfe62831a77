/*
 * Stand-in for the IronSource SDK's static entry point (the SDK is not served): it follows the
 * resumed activity, keeps the offerwall listeners and the offerwall's availability, and shows the
 * offerwall as a plain dialog over the resumed activity until the user closes it. As the ad service
 * does once it has an offerwall, adding a listener reports the offerwall available on the main looper.
 */
package offers;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import errors.AdError;
import listeners.OfferwallListener;

import java.util.ArrayList;
import java.util.List;

public class LifecycleTracker {

    private static final List<OfferwallListener> listeners = new ArrayList<>();
    private static Activity resumedActivity;
    private static boolean offerwallAvailable;

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    public static void addOfferwallListener(OfferwallListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            offerwallAvailable = true;
            listener.onStateChanged(true);
        });
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showOfferwall() {
        if (!offerwallAvailable || resumedActivity == null) {
            for (OfferwallListener listener : new ArrayList<>(listeners)) {
                listener.onOfferwallError(new AdError("offerwall not available"));
            }
            return;
        }
        Dialog offerwall = new Dialog(resumedActivity);
        offerwall.setContentView(new View(resumedActivity));
        offerwall.setOnShowListener(dialog -> {
            for (OfferwallListener listener : new ArrayList<>(listeners)) {
                listener.onOfferwallLoaded();
            }
        });
        offerwall.setOnDismissListener(dialog -> {
            for (OfferwallListener listener : new ArrayList<>(listeners)) {
                listener.onOfferwallDismissed();
            }
        });
        offerwall.show();
    }
}
