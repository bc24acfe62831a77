/*
 * Stand-in for the mediation SDK's rewarded video adapter base (the SDK is not served): a network
 * adapter that shows its ad on an activity and reports the play to its impression listener.
 */
package adapter;

import android.app.Activity;

import base.BaseAdapter;

public abstract class CustomRewardedVideoAdapter extends BaseAdapter {
    protected CustomRewardedVideoEventListener impressionListener;

    public void refreshActivityContext(Activity activity) {
    }

    public void internalShow(Activity activity, CustomRewardedVideoEventListener listener) {
        impressionListener = listener;
        show(activity);
    }

    public void clearImpressionListener() {
        impressionListener = null;
    }

    public abstract void show(Activity activity);
}
