package com.elrelin.commons.extensions

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

/** Paints the drawable's shape in the colour. */
fun Drawable.applyColorFilter(color: Int) {
    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun Drawable.convertToBitmap(): Bitmap {
    if (this is BitmapDrawable && bitmap != null) {
        return bitmap
    }
    val width = if (intrinsicWidth > 0) intrinsicWidth else 1
    val height = if (intrinsicHeight > 0) intrinsicHeight else 1
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/** Paints the view's icon in the colour: its background (where the main tabs set their icons) and, for an ImageView, its image. */
fun View.applyTint(color: Int) {
    background?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    if (this is ImageView) setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
