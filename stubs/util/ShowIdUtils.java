/*
 * Stand-in for the mediation SDK's show id maker (the SDK is not served): request, unit and time
 * joined into one id.
 */
package util;

public class ShowIdUtils {
    public static String createShowId(String requestId, String unitId, long timeMillis) {
        return requestId + "_" + unitId + "_" + timeMillis;
    }
}
