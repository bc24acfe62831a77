/*
 * Forwards analytics events unchanged to Umeng's MobclickAgent. Its overloads cover a bare event
 * id, an id with a label, an id with string attributes, and attributes plus an integer value.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class EventTracker {
    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        MobclickAgent.onEventValue(context, eventId, map, du);
    }


}
