package com.elrelin.lededge.ultis;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Names shared by the preview screen and the edge-light overlay service, and the real screen size.
 */
public class DisplayUtils {
    /**
     * Local broadcast telling the running overlay to reload part of its look; the extra
     * "ControlWindow" says which part (Border, Notch, Color or All).
     */
    public static final String ACTION_CONTROL_WINDOW = "com.elrelin.lededge.ACTION_CONTROL_WINDOW";
    public static final String ACTION_SETTINGS_CHANGED = "com.elrelin.lededge.ACTION_SETTINGS_CHANGED";
    public static final String EXTRA_SETTINGS = "settings";
    /**
     * Prefix of the Prefs keys the overlay draws from: "" for the live keys the preview screen
     * writes.
     */
    public static String currentConfig = "";

    /**
     * {width, height} of the whole display in pixels, system bars included, in the current
     * orientation.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }
}
