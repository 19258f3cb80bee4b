package com.elrelin.lededge.ultis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the "led_edge" preferences file, which holds the edge-light look: geometry,
 * colours, stroke shape and background. Every write is applied at once in memory and saved to disk
 * in the background.
 */
public class Prefs {
    public static final String PREFS_NAME = "led_edge";
    /**
     * Set while the edge-light overlay runs from the preview screen, so slider changes are
     * broadcast to it.
     */
    public static final String KEY_SERVICE_RUNNING = "service_running";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * null when the key was never written.
     */
    public static String getString(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    /**
     * 0 when the key was never written.
     */
    public static int getInt(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * -1 when the key was never written, so callers can tell "unset" from a stored 0.
     */
    public static int loadInt(String key, Context context) {
        return prefs(context).getInt(key, -1);
    }

    public static boolean getBoolean(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
