/*
 * Stand-in for Umeng's analytics agent (the analytics service is not rebuilt): it keeps and prints
 * each event, error and sign-in it is sent, so a run can read them; nothing leaves the device.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> errors = new ArrayList<>();
    public static String profile;

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static void record(List<String> list, String entry) {
        System.out.println("Umeng " + entry);
        list.add(entry);
    }

    public static void onEvent(Context context, String eventId) {
        record(events, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(events, eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(events, eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        record(events, eventId + " " + map + " " + du);
    }

    public static void reportError(Context context, String error) {
        record(errors, error);
    }

    public static void onProfileSignIn(String id) {
        profile = id;
    }

    /**
     * Empty here; the real agent uses onResume and onPause to time sessions.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }
}
