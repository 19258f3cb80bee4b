/*
 * Wraps RemoteViews setters so widget views can be tinted, coloured, resized, or shown and hidden
 * by view id.
 */
package com.elrelin.commons.extensions

import android.graphics.Color
import android.view.View
import android.widget.RemoteViews

fun RemoteViews.setTintColor(viewId: Int, color: Int) {
    setInt(viewId, "setColorFilter", color)

    // The colour's alpha is also applied as the image's own alpha, so a translucent tint makes the
    // whole image translucent.
    val alpha = Color.alpha(color)
    setInt(viewId, "setImageAlpha", alpha)
}

fun RemoteViews.setBackgroundColor(viewId: Int, color: Int) {
    setInt(viewId, "setBackgroundColor", color)
}

fun RemoteViews.setText(viewId: Int, text: String) = setTextViewText(viewId, text)

fun RemoteViews.setTextSize(viewId: Int, size: Float) = setFloat(viewId, "setTextSize", size)

fun RemoteViews.setVisibility(viewId: Int, value: Boolean) {
    // false uses GONE, so the hidden view also gives up its layout space.
    setViewVisibility(viewId, if (value) View.VISIBLE else View.GONE)
}
