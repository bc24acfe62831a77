/*
 * Stand-in for the event-recording wrapper kept under Gson's package (not served): init, its set-up,
 * does nothing; save records an object as JSON through the real Gson and prints it.
 */
package com.google.gson;

import java.util.ArrayList;
import java.util.List;

public class EventRecorder {
    public final List<String> saved = new ArrayList<>();
    private final Gson gson = new Gson();

    public static void init(String setupKey, boolean isDebug) {
    }

    public void save(Object object) {
        String json = gson.toJson(object);
        System.out.println("Saved " + json);
        saved.add(json);
    }
}
