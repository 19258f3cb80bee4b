package com.elrelin.commons.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.widget.CompoundButtonCompat
import com.elrelin.commons.models.CloudThemeStyle

class MyCompatRadioButton : AppCompatRadioButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Text in textColor; the button in thumbColor when checked and in the text colour at half strength
     * when not. A cloud theme style gives its own secondary text colour for the unchecked state.
     */
    fun applyTheme(primaryColor: Int, thumbColor: Int, textColor: Int, style: CloudThemeStyle?) {
        setTextColor(textColor)
        val unchecked = if (style != null) Color.parseColor(style.textColorSecondary) else (textColor and 0x00FFFFFF or (0x80 shl 24))
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        CompoundButtonCompat.setButtonTintList(this, ColorStateList(states, intArrayOf(unchecked, thumbColor)))
    }
}
