/*
 * Background made of two colours; getColorGradient builds a new top-left to bottom-right
 * GradientDrawable from them on each call.
 */
package com.elrelin.dialer.models

import android.graphics.drawable.GradientDrawable

data class GradientBackground(var colorStart: Int, var colorEnd: Int) : BackgroundItem()  {
    fun getColorGradient(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.colors = intArrayOf(colorStart, colorEnd)
        gradientDrawable.orientation = GradientDrawable.Orientation.TL_BR
        return gradientDrawable
    }

}
