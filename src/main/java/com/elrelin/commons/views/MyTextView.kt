/*
 * A text view that setColors recolours, with normal text in the text colour and link spans in the
 * primary colour.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MyTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /** Text in textColor, links in the primary colour. */
    fun setColors(primaryColor: Int, backgroundColor: Int, textColor: Int) {
        setTextColor(textColor)
        // This affects link spans only, such as those made by autoLink.
        setLinkTextColor(primaryColor)
    }
}
