package com.elrelin.commons.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elrelin.commons.extensions.getAltInitials
import com.elrelin.commons.extensions.getConfig
import com.elrelin.commons.extensions.getInitials
import com.elrelin.commons.extensions.resolveColorAttr
import com.elrelin.commons.extensions.resolveResourceAttr
import com.elrelin.commons.helpers.AvatarLoader
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.models.CloudThemeStyle
import app.ui.binding.FrameImageTextBinding
import java.io.File

/**
 * Shows an avatar image with an optional initials text on top, styled by a CloudThemeStyle when
 * given, otherwise by theme attributes.
 */
class AvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var isCustomAvatar = false
    /**
     * Inflated without a parent and added in init, so the binding root is the only child of this
     * layout.
     */
    private val binding = FrameImageTextBinding.inflate(LayoutInflater.from(context), null, false)
    init {
        addView(binding.root)
    }

    fun loadResourceAvatar(resId: Int, name: String, style: CloudThemeStyle?, applyAssetFont: Int) {
        var font: Typeface
        if (style != null) {
            // Color.parseColor throws IllegalArgumentException when colorAvatar is not a valid
            // color string.
            binding.textView.setTextColor(Color.parseColor(style.colorAvatar))
            val file = ThemeAssetManager.getPreviewFile(context, style.fontFamily)
            font = if (file.exists()) {
                // A font file that exists but cannot be read falls back to the default typeface
                // instead of failing the bind.
                try {
                    Typeface.createFromFile(file)
                } catch (e: Exception) {
                    Typeface.DEFAULT
                }
            } else {
                Typeface.DEFAULT
            }
            isCustomAvatar = style.isCustomAvatar
        } else {
            binding.textView.setTextColor(resolveColorAttr(context, R.attr.avatarTextColor))
            // A resolved resource id of zero or less means no font family is set, so the default
            // typeface is used.
            font = if (resolveResourceAttr(context, android.R.attr.fontFamily) > 0)
                Typeface.create(ResourcesCompat.getFont(context, resolveResourceAttr(context, android.R.attr.fontFamily)), Typeface.NORMAL)
            else Typeface.DEFAULT
            isCustomAvatar = context.obtainStyledAttributes(null, intArrayOf(R.attr.customAvatar)).getBoolean(0, false)
        }
        // Font order matters: the config font path overrides the style or attribute font, and a
        // non-empty alt path then overrides both when applyAssetFont is non-zero.
        if (context.getConfig().getFontPath().isNotEmpty()) {
            font = Typeface.createFromAsset(context.assets, context.getConfig().getFontPath())
        }
        if (applyAssetFont != 0) {
            if (context.getConfig().getAltFontPath().isNotEmpty()) {
                font = Typeface.createFromAsset(context.assets, context.getConfig().getAltFontPath())
            }
        }
        binding.textView.typeface = font

        // Custom avatars show the text view with empty text and load the image over a background
        // bitmap. The old image is cleared first so it does not stay visible while the new one
        // loads.
        if (isCustomAvatar) {
            binding.textView.visibility = VISIBLE
            binding.imgAvatar.setImageDrawable(null)
            binding.textView.text = ""

            val bitmap: Bitmap?
            bitmap = if (style != null) {
                val path = File(context.filesDir, style.backgroundAvatar)
                // decodeFile returns null when the file is missing, leaving the background
                // drawable without a bitmap.
                BitmapFactory.decodeFile(path.absolutePath)
            } else {
                BitmapFactory.decodeResource(context.resources, resolveResourceAttr(context, R.attr.avatarBackground))
            }

            val background = BitmapDrawable(context.resources, bitmap)

            Glide.with(context).t().p(resId).diskCacheStrategy(DiskCacheStrategy.b)
                .U0(true).L0(background).apply(RequestOptions.j1()).into(binding.imgAvatar)
        } else {
            // Non-custom avatars hide the text and leave image and initials to AvatarLoader.
            binding.imgAvatar.setImageDrawable(null)
            binding.textView.visibility = GONE
            val avatarLoader = AvatarLoader(context)
            avatarLoader.loadFromResource(resId, binding.imgAvatar, name)
        }
    }

    fun loadAvatar(uri: String, name: String, style: CloudThemeStyle?, applyAssetFont: Int, useAltInitials: Boolean) {
        var font: Typeface
        if (style != null) {
            binding.textView.setTextColor(Color.parseColor(style.colorAvatar))
            val file = ThemeAssetManager.getPreviewFile(context, style.fontFamily)
            font = if (file.exists()) {
                try {
                    Typeface.createFromFile(file)
                } catch (e: Exception) {
                    Typeface.DEFAULT // fallback default
                }
            } else {
                Typeface.DEFAULT
            }
            isCustomAvatar = style.isCustomAvatar
        } else {
            binding.textView.setTextColor(resolveColorAttr(context, R.attr.avatarTextColor))
            font = if (resolveResourceAttr(context, android.R.attr.fontFamily) > 0)
                Typeface.create(ResourcesCompat.getFont(context, resolveResourceAttr(context, android.R.attr.fontFamily)), Typeface.NORMAL)
            else Typeface.DEFAULT
            isCustomAvatar = context.obtainStyledAttributes(null, intArrayOf(R.attr.customAvatar)).getBoolean(0, false)
        }
        if (context.getConfig().getFontPath().isNotEmpty()) {
            font = Typeface.createFromAsset(context.assets, context.getConfig().getFontPath())
        }
        if (applyAssetFont != 0) {
            if (context.getConfig().getAltFontPath().isNotEmpty()) {
                font = Typeface.createFromAsset(context.assets, context.getConfig().getAltFontPath())
            }
        }
        binding.textView.typeface = font

        if (isCustomAvatar) {
            binding.textView.visibility = VISIBLE
            binding.imgAvatar.setImageDrawable(null)

            // Initials appear only when there is no uri; with a uri the text is cleared so it
            // never covers the loaded image.
            if (uri.isEmpty()) {
                if (useAltInitials) {
                    binding.textView.text = getAltInitials(name)
                } else {
                    binding.textView.text = getInitials(name)
                }
            } else {
                binding.textView.text = ""
            }

            val bitmap: Bitmap?
            bitmap = if (style != null) {
                val path = ThemeAssetManager.getPreviewFile(context, style.backgroundAvatar)
                BitmapFactory.decodeFile(path.absolutePath)
            } else {
                BitmapFactory.decodeResource(context.resources, resolveResourceAttr(context, R.attr.avatarBackground))
            }

            val background = BitmapDrawable(context.resources, bitmap)

            Glide.with(context).t().load(uri).diskCacheStrategy(DiskCacheStrategy.b)
                .U0(true).L0(background).apply(RequestOptions.j1()).into(binding.imgAvatar)
        } else {
            binding.imgAvatar.setImageDrawable(null)
            binding.textView.visibility = GONE
            val avatarLoader = AvatarLoader(context)
            avatarLoader.loadFromUri(uri, binding.imgAvatar, name, useAltInitials = useAltInitials)
        }
    }
}
