/*
 * Stand-in for the mediation SDK's impression record (the SDK is not served): counts the shows of
 * each unit in the app's preferences.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import entity.TrackingInfo;

public class ImpressionUtils {
    public static void recordImpression(Context context, TrackingInfo trackingInfo) {
        SharedPreferences prefs = context.getSharedPreferences("ad_impressions", Context.MODE_PRIVATE);
        prefs.edit().putInt(trackingInfo.getUnitId(), prefs.getInt(trackingInfo.getUnitId(), 0) + 1).apply();
    }
}
