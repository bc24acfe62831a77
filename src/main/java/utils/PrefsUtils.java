/*
 * Static get and set helpers over one private SharedPreferences file, which every call looks up
 * again from the given context. Getters never throw on a type mismatch. Setters use apply, so the
 * value is visible to later reads at once and is written to disk in the background.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store. A key that holds a value of another type reads as the default, so
 * one key may hold an int, a boolean and a string in turn.
 */
public class PrefsUtils {
    /**
     * Every stored value lives under this file name; a different name would read as empty.
     */
    private static final String FILE = "jelly_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        try {
            return prefs(context).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        try {
            return prefs(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        try {
            return prefs(context).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
