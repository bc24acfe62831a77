/*
 * Stand-in for the mediation SDK's show tracker (the SDK is not served): show failures, play time
 * and closes go to the event agent.
 */
package tracking;

import base.SdkContext;
import common.AdError;
import entity.TrackingInfo;

public class AdTracker {
    public static void trackShowFailed(TrackingInfo trackingInfo, AdError error) {
        agent().record("show failed " + trackingInfo + " " + error.printStackTrace());
    }

    public static void trackPlayDuration(TrackingInfo trackingInfo, boolean rewarded, long start, long end) {
        agent().record("played " + (end - start) + "ms rewarded=" + rewarded + " " + trackingInfo);
    }

    public static void trackClose(TrackingInfo trackingInfo, boolean rewarded) {
        agent().record("closed rewarded=" + rewarded + " " + trackingInfo);
    }

    private static AgentEventManager agent() {
        return AgentEventManager.getInstance(SdkContext.getInstance().getContext());
    }
}
