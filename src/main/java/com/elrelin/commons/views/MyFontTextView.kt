/*
 * A text view that takes the settings' asset font only when applyFont is called; the constructors
 * leave the typeface alone.
 */
package com.elrelin.commons.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.elrelin.commons.extensions.config

/** A text view drawn in the font chosen in the settings (an asset font). */
class MyFontTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun applyFont() {
        val fontPath = context.config.fontPath
        // An empty path keeps the current typeface.
        if (fontPath.isNotEmpty()) {
            try {
                // createFromAsset throws a RuntimeException for a missing or unreadable asset. The
                // catch swallows it, and the previous typeface stays.
                typeface = Typeface.createFromAsset(context.assets, fontPath)
            } catch (ignored: RuntimeException) {
            }
        }
    }
}
