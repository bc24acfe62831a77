/*
 * Stand-in for the event-recording wrapper kept under Gson's package (not served): k sets it up,
 * save records an object as JSON through the real Gson and prints it.
 */
package com.google.gson;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public static String key;
    public static boolean debug;
    public final List<String> saved = new ArrayList<>();
    private final Gson gson = new Gson();

    public static void k(String setupKey, boolean isDebug) {
        key = setupKey;
        debug = isDebug;
    }

    public void save(Object object) {
        String json = gson.toJson(object);
        System.out.println("Saved " + json);
        saved.add(json);
    }
}
