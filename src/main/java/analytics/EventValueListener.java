/*
 * Callback that receives one counted event with its id, a map of string attributes and an int
 * value.
 */
package analytics;

import android.content.Context;

import java.util.Map;

/**
 * Receives a counted event with its value.
 */
public interface EventValueListener {
    void onEventValue(Context context, String id, Map<String, String> map, int du);
}
