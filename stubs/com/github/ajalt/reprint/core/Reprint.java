// Stand-in for the Reprint fingerprint library (com.github.ajalt.reprint), which the registry does not
// serve: only the members this app calls.
package com.github.ajalt.reprint.core;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Reprint {
    private static Context context;

    private Reprint() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Whether the device has fingerprint hardware; false until initialize was called. */
    public static boolean isHardwarePresent() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
