/*
 * A floating action button that applyTheme recolours through two tint lists, one for the button
 * body and one for its icon.
 */
package com.elrelin.commons.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MyFloatingActionButton : FloatingActionButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /** Button in the primary colour, icon in the text colour. */
    fun applyTheme(primaryColor: Int, backgroundColor: Int, textColor: Int) {
        backgroundTintList = ColorStateList.valueOf(primaryColor)
        // The image tint recolours the icon drawable, whatever colour the drawable itself has.
        imageTintList = ColorStateList.valueOf(textColor)
    }
}
