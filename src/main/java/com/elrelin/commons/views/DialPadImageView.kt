/*
 * Loads the dial pad bitmap, from the theme's dialpadImage attribute when no custom image path is
 * configured, otherwise from that image's theme preview file, and shows it scaled down.
 */
package com.elrelin.commons.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.dpToPx
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.helpers.ThemeAssetManager

class DialPadImageView : ImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun updateImage() {
        val textImage = if (context.config.customImagePath.isEmpty()) {
            BitmapFactory.decodeResource(resources, context.getAttrResourceId(R.attr.dialpadImage))
        } else {
            BitmapFactory.decodeFile(ThemeAssetManager.getPreviewFile(context, context.config.customImagePath).absolutePath)
        }

        // A failed decode gives null and leaves the current image unchanged.
        if (textImage != null) {
            // Sizes are cut to 65% and truncated before dpToPx, for example 200 by 99 becomes 130
            // by 64.
            val scale = 0.65f
            val dstWidth = (textImage.width * scale).toInt()
            val dstHeight = (textImage.height * scale).toInt()
            val width = dstWidth.dpToPx(context)
            val height = dstHeight.dpToPx(context)
            val updatedTextImage = Bitmap.createScaledBitmap(textImage, width, height, true)
            setImageBitmap(updatedTextImage)
        }
    }
}
