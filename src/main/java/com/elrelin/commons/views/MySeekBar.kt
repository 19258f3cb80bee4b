/*
 * A seek bar whose setColors tints both the filled progress and the thumb with the primary colour.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

class MySeekBar : AppCompatSeekBar {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /** Progress and thumb in the primary colour. */
    fun setColors(primaryColor: Int, backgroundColor: Int, textColor: Int) {
        progressTintList = android.content.res.ColorStateList.valueOf(primaryColor)
        // The thumb needs its own tint list because the progress tint does not reach the thumb
        // drawable.
        thumbTintList = android.content.res.ColorStateList.valueOf(primaryColor)
    }
}
