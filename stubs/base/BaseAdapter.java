/*
 * Stand-in for the mediation SDK's network adapter base (the SDK is not served): one network's ad
 * from one load, with that load's tracking info. The log goes to logcat.
 */
package base;

import android.content.Context;
import android.util.Log;

import entity.TrackingInfo;

public abstract class BaseAdapter {
    public interface LoadListener {
        void onAdLoaded();

        void onAdLoadFailed(String code, String message);
    }

    private TrackingInfo trackingInfo;

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void setTrackingInfo(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void log(String action, String result, String message) {
        Log.i(getClass().getSimpleName(), action + " " + result + " " + message);
    }

    public abstract int getNetworkFirmId();

    public abstract String getNetworkPlacementId();

    public abstract boolean isAdReady();

    public abstract void loadNetworkAd(Context context, String placementId, LoadListener listener);

    public abstract void destory();
}
