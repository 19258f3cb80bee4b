/*
 * A spinner that a theming pass recolours through setColors, with its popup background, current
 * item text and own background tint taken from the given colours.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

class MyAppCompatSpinner : AppCompatSpinner {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /** Popup background in the background colour, the selected item text in textColor. */
    fun setColors(primaryColor: Int, backgroundColor: Int, textColor: Int) {
        setPopupBackgroundDrawable(android.graphics.drawable.ColorDrawable(backgroundColor))
        (selectedView as? android.widget.TextView)?.setTextColor(textColor)
        // This tints the spinner's own background drawable in the text colour.
        backgroundTintList = android.content.res.ColorStateList.valueOf(textColor)
    }
}
