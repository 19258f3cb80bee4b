package com.elrelin.commons.helpers

import android.os.Build
import android.os.Looper

fun isMarshmallowOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun isNougatPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

fun isNougatMR1Plus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

fun isOreoPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun isOMr1OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1

fun isQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun isTiramisuPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

/** Runs the block on a new background thread. */
fun runInBackground(callback: () -> Unit) {
    Thread {
        callback()
    }.start()
}

/** Runs the block now when already off the main thread, else on a new background thread. */
fun ensureBackgroundThread(callback: () -> Unit) {
    if (isMainThread()) {
        runInBackground(callback)
    } else {
        callback()
    }
}

/**
 * Suffixes of the launcher activity-aliases (SplashActivity + suffix), one per colour of
 * R.array.md_app_icon_colors, in the same order.
 */
fun getAliasSuffixes() = arrayListOf(
    ".Red", ".Pink", ".Purple", ".Deep_purple", ".Indigo", ".Blue", ".Light_blue", ".Cyan", ".Teal", ".Green",
    ".Light_green", ".Lime", ".Yellow", ".Amber", "", ".Deep_orange", ".Brown", ".Blue_grey", ".Grey_black"
)

/** Short names (app id without "com.sampleapps.") of the apps that have a paid "pro" build. */
fun getProPackageNames() = arrayListOf("colordialer", "contacts")

enum class ConnectionState {
    CONNECTED, DISCONNECTED
}
