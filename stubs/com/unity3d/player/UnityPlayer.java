/*
 * Stand-in for the Unity engine's player view (the engine is not rebuilt). It is a plain
 * FrameLayout; lifecycle calls only record the state, and UnitySendMessage prints and keeps each
 * message so a run can read what the game would hear.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final List<String> messages = new ArrayList<>();
    public static final List<InputEvent> events = new ArrayList<>();
    public String state = "created";

    public UnityPlayer(Activity activity) {
        super(activity);
    }

    /**
     * Nothing reaches a game here; in Unity this calls the named method on the named GameObject
     * with the string.
     */
    public static void UnitySendMessage(String gameObject, String method, String value) {
        String message = gameObject + "." + method + "(" + value + ")";
        System.out.println("UnitySendMessage " + message);
        messages.add(message);
    }

    public void start() {
        state = "started";
    }

    public void resume() {
        state = "resumed";
    }

    public void pause() {
        state = "paused";
    }

    public void stop() {
        state = "stopped";
    }

    public void quit() {
        state = "quit";
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /**
     * Always true here, whatever the event; the real player passes the event to the engine.
     */
    public boolean injectEvent(InputEvent event) {
        events.add(event);
        return true;
    }
}
