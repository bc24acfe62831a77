/*
 * Stores one process-wide EventValueListener; a later setListener call replaces the earlier one.
 */
package common;

import analytics.EventValueListener;

/**
 * Holds the listener that counted events go to.
 */
public class EventDispatcher {
    private static EventValueListener listener;

    public static void setListener(EventValueListener eventValueListener) {
        listener = eventValueListener;
    }
}
