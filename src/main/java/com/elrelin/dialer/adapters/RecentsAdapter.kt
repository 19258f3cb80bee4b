/*
 * Binds a list of sample recent-call rows, styling each row from the activity's theme. On every
 * bind, the holder chooses its text and icon colors from the cloud theme style when one is active,
 * or from theme attributes otherwise. It then sets the name, date and duration texts and their
 * sizes, applies a font through applyFont, and loads the avatar and tints the call-type icon.
 */
package com.elrelin.dialer.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecentBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.applyTint
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.models.CloudThemeStyle
import com.elrelin.commons.views.MyTextView
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.models.RecentExample

class RecentsAdapter(var activity: SimpleActivity, var listRecent: ArrayList<RecentExample>, var textSize: Float, var fontAssetPath: String?, var highlightColor: Int) : RecyclerView.Adapter<RecentsAdapter.RecentViewHolder>() {

    /**
     * Picks the font in this order: a non-empty asset path, then the cloud style's font file, then
     * the theme's fontFamily attribute, then the default. assetPath must not be null; an empty
     * string moves on to the next choice.
     */
    private fun applyFont(textView: MyTextView, context: Context, style: CloudThemeStyle?, assetPath: String?) {
        val typeface = when {
            assetPath!!.isNotEmpty() -> {
                Typeface.createFromAsset(activity.assets, assetPath)
            }
            style != null -> {
                val file = ThemeAssetManager.getPreviewFile(context, style.fontFamily)
                // A missing font file falls back to the default typeface rather than failing.
                if (file.exists()) Typeface.createFromFile(file) else Typeface.DEFAULT
            }
            else -> {
                val fontResId = context.getAttrResourceId(android.R.attr.fontFamily)
                // A value of 0 means the theme sets no font resource, so the default typeface is
                // used.
                if (fontResId > 0) {
                    val customTypeface = ResourcesCompat.getFont(context, fontResId)
                    Typeface.create(customTypeface, Typeface.NORMAL)
                } else {
                    Typeface.DEFAULT
                }
            }
        }
        textView.typeface = typeface
    }

    override fun getItemCount() = listRecent.size

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) = holder.bind(listRecent[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        val binding = ItemRecentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentViewHolder(binding)
    }

    inner class RecentViewHolder(private val binding: ItemRecentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(recent: RecentExample) {
            // Apply theme colors
            val textColor: Int
            val textColorSecondary: Int
            val textColorActions: Int
            // In this branch getCloudThemeStyle must not be null, and Color.parseColor throws
            // IllegalArgumentException on a badly formatted color string.
            if (activity.isCloudTheme()) {
                // Colors from the cloud theme style
                textColor = Color.parseColor(activity.getCloudThemeStyle()!!.textColorSetting)
                textColorSecondary = Color.parseColor(activity.getCloudThemeStyle()!!.textColorDateRecent)
                textColorActions = Color.parseColor(activity.getCloudThemeStyle()!!.colorIconCallRecent)
            } else {
                // Colors from theme attributes
                val context = activity
                textColor = context.getAttrColor(R.attr.textColorSetting)
                textColorSecondary = context.getAttrColor(R.attr.textColorDateRecent)
                textColorActions = context.getAttrColor(R.attr.colorIconCallRecent)
            }

            // Set name - directly update TextView
            binding.name.apply {
                text = recent.name
                setTextColor(textColor)
                // textSize is in pixels. The secondary texts below use 0.8 of it, so a 40px name
                // gives 32px for the date and duration.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                applyFont(this, context, activity.getCloudThemeStyle(), fontAssetPath)
            }

            // Set date/time - directly update TextView
            binding.dateTime.apply {
                text = recent.date
                setTextColor(textColorSecondary)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.8f)
                applyFont(this, context, activity.getCloudThemeStyle(), fontAssetPath)
            }

            // Set duration - directly update TextView
            binding.duration.apply {
                text = recent.duration
                setTextColor(textColorSecondary)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.8f)
                applyFont(this, context, activity.getCloudThemeStyle(), fontAssetPath)
            }

            // Set avatar icon - directly update ImageView
            binding.avatar.loadAvatar("", recent.name, activity.getCloudThemeStyle(), highlightColor, false)

            // Set call type icon - directly update ImageView
            binding.typeImage.apply {
                // Only the tint is set here; the icon image is not changed per recent entry.
                applyTint(textColorActions)
            }
        }
    }
}
