/*
 * An auto-complete field that setColors recolours in one call: typed text, suggestion list
 * background and the field's background tint.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class MyAutoCompleteTextView : AppCompatAutoCompleteTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /** Text in textColor, underline in the primary colour, suggestion popup in the background colour. */
    fun setColors(primaryColor: Int, backgroundColor: Int, textColor: Int) {
        setTextColor(textColor)
        // A solid ColorDrawable replaces whatever drop-down background the theme gave.
        setDropDownBackgroundDrawable(android.graphics.drawable.ColorDrawable(backgroundColor))
        // This tints the background drawable, which draws the underline.
        backgroundTintList = android.content.res.ColorStateList.valueOf(primaryColor)
    }
}
