/*
 * Stand-in for the mediation SDK's event agent (the SDK is not served): nothing is sent; each
 * event is written to logcat.
 */
package tracking;

import android.content.Context;
import android.util.Log;

import entity.TrackingInfo;

public class AgentEventManager {
    private static AgentEventManager instance;

    public static synchronized AgentEventManager getInstance(Context context) {
        if (instance == null) {
            instance = new AgentEventManager();
        }
        return instance;
    }

    public void sendEvent(int type, TrackingInfo trackingInfo) {
        record(type + " " + trackingInfo);
    }

    public void sendTimedEvent(int type, TrackingInfo trackingInfo, long timeMillis) {
        record(type + " " + trackingInfo + " at=" + timeMillis);
    }

    void record(String event) {
        Log.i("AgentEventManager", event);
    }
}
