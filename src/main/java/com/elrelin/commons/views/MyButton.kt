/*
 * A button subclass whose setColors sets only the label colour. The background stays as the theme
 * or layout set it.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class MyButton : AppCompatButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /** Label in textColor. */
    fun setColors(primaryColor: Int, backgroundColor: Int, textColor: Int) {
        setTextColor(textColor)
    }
}
