/*
 * A switch that setColors recolours with per-state tint lists, where each list maps unchecked to
 * the first colour and checked to the second.
 */
package com.elrelin.commons.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class MySwitchCompat : SwitchCompat {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /** Text in textColor; thumb in thumbColor when on (grey when off), track in the same at low strength. */
    fun setColors(primaryColor: Int, thumbColor: Int, textColor: Int) {
        setTextColor(textColor)
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        // The off thumb is a fixed light grey, whatever colours are passed.
        val thumbColors = intArrayOf(0xFFECECEC.toInt(), thumbColor)
        // The off track is black at alpha 0x4D. The on track is thumbColor with its alpha replaced
        // by 0x4D, so 0xFF4CAF50 gives 0x4D4CAF50.
        val trackColors = intArrayOf(0x4D000000, thumbColor and 0x00FFFFFF or (0x4D shl 24))
        thumbTintList = ColorStateList(states, thumbColors)
        trackTintList = ColorStateList(states, trackColors)
    }
}
