package com.elrelin.commons.helpers

import android.os.Build

/** Android-version checks for call features, and a background runner. */
object DeviceHelper {
    fun isQPlus() = isQOrLater()

    fun isOreoPlus() = com.elrelin.commons.helpers.isOreoPlus()

    fun isMarshmallowPlus() = isMarshmallowOrLater()

    /** Call.Details.getCallDirection exists from Android 10. */
    fun supportsCallDirection() = isQOrLater()

    /** Call.Details.getState exists from Android 12. */
    fun supportsCallDetails() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** The blocked-number provider exists from Android 7. */
    fun supportsBlocking() = isNougatPlus()

    /** The in-call service of this app needs Android 6. */
    fun isSupportedDevice() = isMarshmallowOrLater()

    fun runInBackground(callback: () -> Unit) = com.elrelin.commons.helpers.runInBackground(callback)
}
