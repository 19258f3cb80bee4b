/*
 * An image view for settings screens whose icon tint comes either from a cloud theme style or from
 * the current theme.
 */
package com.elrelin.commons.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.applyTint
import com.elrelin.commons.models.CloudThemeStyle
import com.elrelin.colordialer.R

class SettingImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setIconTint(
        mCloudThemeStyle: CloudThemeStyle?
    ) {
        // A theme style supplies its tint as a color string read by Color.parseColor, which throws
        // IllegalArgumentException for an unknown format; without a style, the settingIconColor
        // theme attribute is used.
        val color = if (mCloudThemeStyle != null) {
            Color.parseColor(mCloudThemeStyle.iconTitleSetting)
        } else {
            context.getAttrColor(R.attr.settingIconColor)
        }
        applyTint(color)
    }
}
