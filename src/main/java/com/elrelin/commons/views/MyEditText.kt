/*
 * An edit field that applyTheme recolours: underline tint, text, a derived hint colour and a
 * derived selection highlight.
 */
package com.elrelin.commons.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat

class MyEditText : AppCompatEditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /** Text in textColor, underline in underlineColor, cursor-handle highlight in the primary colour. */
    fun applyTheme(primaryColor: Int, underlineColor: Int, textColor: Int) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(underlineColor))
        setTextColor(textColor)
        // The hint is the text colour at alpha 0x80, so textColor 0xFF333333 gives 0x80333333.
        setHintTextColor(textColor and 0x00FFFFFF or (0x80 shl 24))
        // The selection highlight keeps the primary RGB with alpha 0x55, so 0xFF2196F3 gives
        // 0x552196F3.
        highlightColor = primaryColor and 0x00FFFFFF or (0x55 shl 24)
    }
}
