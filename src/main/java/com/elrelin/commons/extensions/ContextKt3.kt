/*
 * Context helpers that read theme attributes, colours and package details. Lookups that can throw
 * go through runSafely, so an exception becomes null and then a fallback such as black or false.
 * Each attribute reader resolves through the current theme, following references, and returns its
 * default only when resolution fails.
 */
package com.elrelin.commons.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import timber.log.Timber

fun Context.getColorSafe(colorRes: Int) = runSafely(true) { ContextCompat.getColor(this, colorRes) } ?: Color.BLACK

fun Context.getColorStateListSafe(colorRes: Int) = runSafely(true) { ContextCompat.getColorStateList(this, colorRes) } ?: ColorStateList.valueOf(Color.BLACK)

@Throws(PackageManager.NameNotFoundException::class)
fun Context.getVersionCode() = packageManager.getPackageInfo(packageName, 0).versionCode

/**
 * Any failure, including a package that isn't installed, gives false and is not logged.
 */
fun Context.isPackageEnabled(packageName: String) = runSafely(false) { packageManager.getApplicationInfo(packageName, 0).enabled } ?: false

fun Context.showToast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, messageRes, duration).show()
}

fun Context.showToast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}

fun Context.getAttrResourceId(attr: Int, defaultValue: Int = 0): Int {
    val attributes = TypedValue()
    return if (theme.resolveAttribute(attr, attributes, true)) {
        // A literal attribute value has no resource id, so this returns 0 in that case.
        attributes.resourceId
    } else {
        defaultValue
    }
}

fun Context.getAttrBoolean(attr: Int, defaultValue: Boolean = false): Boolean {
    val attributes = TypedValue()
    return if (theme.resolveAttribute(attr, attributes, true)) {
        // TypedValue stores booleans as non-zero for true.
        attributes.data != 0
    } else {
        defaultValue
    }
}

fun Context.getAttrColor(attr: Int, defaultValue: Int = 0): Int {
    val attributes = TypedValue()
    return if (theme.resolveAttribute(attr, attributes, true)) {
        // A literal colour (#RRGGBB) has no resource id and is the value itself. A failed colour
        // lookup falls back to black rather than to defaultValue.
        if (attributes.resourceId == 0) attributes.data else getColorSafe(attributes.resourceId)
    } else {
        defaultValue
    }
}

fun Context.getAttrColorStateList(attr: Int, defaultValue: Int = 0): ColorStateList {
    val attributes = TypedValue()
    // Here defaultValue is a colour resource id, not a colour. With the default of 0, or when the
    // attribute holds a literal colour, the id is 0, the lookup throws, and the result is black.
    val colorId = if (theme.resolveAttribute(attr, attributes, true)) attributes.resourceId else defaultValue
    return getColorStateListSafe(colorId)
}

/**
 * Only Exception is caught, so Errors still propagate. A null result can mean either a failure or
 * a body that returned null.
 */
fun <T> runSafely(logError: Boolean = true, body: () -> T): T? {
    return try {
        body()
    } catch (e: Exception) {
        if (logError) {
            Timber.e(e)
        }
        null
    }
}
