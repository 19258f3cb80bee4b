package com.elrelin.commons.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.exifinterface.media.ExifInterface
import java.util.Locale

/** dp to pixels, rounded. */
fun Int.dpToPx(context: Context): Int = Math.round(this * context.resources.displayMetrics.density)

/** Color.WHITE for a dark colour, a dark grey for a light one. */
fun Int.getContrastColor(): Int {
    val y = (299 * Color.red(this) + 587 * Color.green(this) + 114 * Color.blue(this)) / 1000
    return if (y >= 149 && this != Color.BLACK) DARK_GREY else Color.WHITE
}

const val DARK_GREY = -0xbbbbbc

/** The colour with its alpha multiplied by factor. */
fun Int.adjustAlpha(factor: Float): Int {
    val alpha = Math.round(Color.alpha(this) * factor)
    return Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
}

fun Int.withFullAlpha(): Int = this or (0xFF shl 24)

fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

/** Seconds as "m:ss", or "h:mm:ss" from one hour. */
fun Int.formatCallDuration(): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60
    return if (hours > 0) {
        String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }
}

/** The rotation in degrees that an EXIF orientation value stands for. */
fun Int.degreesFromOrientation() = when (this) {
    ExifInterface.ORIENTATION_ROTATE_270 -> 270
    ExifInterface.ORIENTATION_ROTATE_180 -> 180
    ExifInterface.ORIENTATION_ROTATE_90 -> 90
    else -> 0
}

/** The EXIF orientation value (as text) for a rotation in degrees. */
fun Int.toExifOrientationString() = when (this) {
    90 -> ExifInterface.ORIENTATION_ROTATE_90
    180 -> ExifInterface.ORIENTATION_ROTATE_180
    270 -> ExifInterface.ORIENTATION_ROTATE_270
    else -> ExifInterface.ORIENTATION_NORMAL
}.toString()
