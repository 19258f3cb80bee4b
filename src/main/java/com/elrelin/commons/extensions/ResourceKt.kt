/*
 * Builds tinted drawables and bitmaps, and reads the system navigation bar height from platform
 * resources looked up by name.
 */
package com.elrelin.commons.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

fun Resources.drawableToBitmap(drawableResId: Int, color: Int): Bitmap {
    val drawable = getDrawable(drawableResId)
    // The bitmap takes the drawable's intrinsic size, so drawables without one (-1) make
    // createBitmap throw.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val manipulatedCanvas = Canvas(bitmap)
    drawable.setBounds(0, 0, manipulatedCanvas.width, manipulatedCanvas.height)
    // SRC_IN keeps the drawable's alpha shape and paints every visible pixel in the given colour.
    drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    drawable.draw(manipulatedCanvas)
    return bitmap
}

fun Resources.getTintedDrawableFromColorRes(drawableRes: Int, colorRes: Int, alpha: Int = 255) =
    getTintedDrawable(drawableRes, getColor(colorRes), alpha)

fun Resources.getTintedDrawable(drawableRes: Int, color: Int, alpha: Int = 255): Drawable {
    val drawable = getDrawable(drawableRes)
    // mutate gives this drawable its own state, so the tint and alpha don't reach other users of
    // the same resource. The second call returns the same already-mutated instance.
    drawable.mutate().applyColorFilter(color)
    drawable.mutate().alpha = alpha
    return drawable
}

fun Resources.getNavigationBarHeight(): Int {
    val usingNavigationBar = hasNavigationBar()
    var navigationBarHeight = 0
    // An id of 0 means the platform has no such dimension, and the height stays 0.
    val resourceId = getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0 && usingNavigationBar) {
        navigationBarHeight = getDimensionPixelSize(resourceId)
    }
    return navigationBarHeight
}

fun Resources.hasNavigationBar(): Boolean {
    // A missing flag resource counts as having no navigation bar.
    val id = getIdentifier("config_showNavigationBar", "bool", "android")
    return id > 0 && getBoolean(id)
}
