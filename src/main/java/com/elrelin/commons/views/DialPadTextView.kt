/*
 * A TextView for dial pad text with font padding turned off in every constructor. applyStyle sets
 * the text and link colors and a typeface chosen by priority: a font asset path, then a custom
 * font file, then the theme's fontFamily attribute, otherwise Typeface.DEFAULT.
 */
package com.elrelin.commons.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.helpers.ThemeAssetManager

class DialPadTextView : TextView {
    constructor(context: Context) : super(context) {
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        includeFontPadding = false
    }

    fun applyStyle(textColor: Int, linkColor: Int, accentColor: Int) {
        setTextColor(textColor)
        setLinkTextColor(linkColor)

        var dialpadTypeface = Typeface.DEFAULT
        val fontAssetPath = context.config.fontAssetPath
        if (fontAssetPath.isNotEmpty()) {
            dialpadTypeface = Typeface.createFromAsset(context.assets, context.config.fontAssetPath)
        } else if (context.config.fontFilePath.isNotEmpty()) {
            val fontPath = context.config.fontFilePath
            // The font file is read from its theme preview location and used only if that file
            // exists.
            val preloadFontPath = ThemeAssetManager.getPreviewFile(context, fontPath)
            if (preloadFontPath.exists()) {
                try {
                    dialpadTypeface = Typeface.createFromFile(preloadFontPath)
                } catch (_: RuntimeException) {
                    // unreadable font file, keep the default typeface
                }
            }
        } else {
            val fontFamilyId = context.getAttrResourceId(android.R.attr.fontFamily)
            // Only a positive resource id is loaded as a font family.
            if (fontFamilyId > 0) {
                val systemTypeface = ResourcesCompat.getFont(context, fontFamilyId)
                dialpadTypeface = Typeface.create(systemTypeface, Typeface.NORMAL)
            }
        }
        // Set once after the branches, so a branch that fails or finds nothing leaves
        // Typeface.DEFAULT.
        typeface = dialpadTypeface
    }
}
