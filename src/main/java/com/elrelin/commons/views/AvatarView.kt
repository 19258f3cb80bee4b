/*
 * Circular avatar view with two modes. In custom mode it loads an image over a themed background
 * bitmap and may show initials text. Otherwise it hides the text and hands the image to
 * AvatarLoader. Both public methods follow the same order: pick text color and font from the cloud
 * style or from theme attributes, let config font paths override that font, decide the mode, then
 * load. The mode is kept in isCustomAvatar, which each call sets before it branches on it.
 */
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
import androidx.core.content.res.use
import com.elrelin.colordialer.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elrelin.commons.extensions.getAltInitials
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getInitials
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.helpers.AvatarLoader
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.models.CloudThemeStyle
import app.ui.binding.FrameImageTextBinding

class AvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Overwritten by every load call before it is read, so it always reflects the most recent
     * call's style or theme.
     */
    private var isCustomAvatar = false
    /**
     * Inflated without a parent; the init block attaches it as this view's only child.
     */
    private val binding = FrameImageTextBinding.inflate(LayoutInflater.from(context), null, false)
    init {
        addView(binding.root)
    }

    /**
     * Loads a drawable resource id. In custom mode the text is always blank, so no initials are
     * ever shown here.
     */
    fun loadResourceAvatar(resId: Int, name: String, style: CloudThemeStyle?, applyAssetFont: Int) {
        var font: Typeface
        // A non-null style supplies the color string and font file. The theme attributes are used
        // only when style is null.
        if (style != null) {
            binding.textView.setTextColor(Color.parseColor(style.colorAvatar))
            val file = ThemeAssetManager.getPreviewFile(context, style.fontFamily)
            font = if (file.exists()) {
                // A font file that exists but cannot be parsed throws here and falls back to
                // Typeface.DEFAULT.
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
            binding.textView.setTextColor(context.getAttrColor(R.attr.avatarTextColor))
            // A result above zero means the theme's fontFamily resolves to a font resource;
            // otherwise the default typeface is used.
            font = if (context.getAttrResourceId(android.R.attr.fontFamily) > 0)
                Typeface.create(ResourcesCompat.getFont(context, context.getAttrResourceId(android.R.attr.fontFamily)), Typeface.NORMAL)
            else Typeface.DEFAULT
            // Reads customAvatar from the current theme, since no AttributeSet is passed; it is
            // false when the attribute is absent. use recycles the TypedArray.
            isCustomAvatar = context.obtainStyledAttributes(null, intArrayOf(R.attr.customAvatar)).use { it.getBoolean(0, false) }
        }
        // Precedence is altFontPath, then fontPath, then the style or theme font. For example,
        // with applyAssetFont = 1 and both paths set, altFontPath wins.
        if (context.config.fontPath.isNotEmpty()) {
            font = Typeface.createFromAsset(context.assets, context.config.fontPath)
        }
        if (applyAssetFont != 0) {
            if (context.config.altFontPath.isNotEmpty()) {
                font = Typeface.createFromAsset(context.assets, context.config.altFontPath)
            }
        }
        binding.textView.typeface = font

        // Clearing the image first stops a previous avatar from showing while the new one loads.
        if (isCustomAvatar) {
            binding.textView.visibility = VISIBLE
            binding.imageView.setImageDrawable(null)
            binding.textView.text = ""

            val bitmap: Bitmap?
            bitmap = if (style != null) {
                val path = ThemeAssetManager.getPreviewFile(context, style.backgroundAvatar)
                BitmapFactory.decodeFile(path.absolutePath)
            } else {
                BitmapFactory.decodeResource(context.resources, context.getAttrResourceId(R.attr.avatarBackground))
            }

            val background = BitmapDrawable(context.resources, bitmap)

            // Both the disk and the memory cache are skipped, so each call loads anew. The
            // background shows as the placeholder until the circle-cropped image arrives.
            Glide.with(context).asBitmap().load(resId).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).placeholder(background).apply(RequestOptions.circleCropTransform()).into(binding.imageView)
        } else {
            // Non-custom mode hides the text entirely and leaves the drawing to AvatarLoader.
            binding.imageView.setImageDrawable(null)
            binding.textView.visibility = GONE
            val avatarLoader = AvatarLoader(context)
            avatarLoader.loadFromResource(resId, binding.imageView, name)
        }
    }

    /**
     * Same flow as loadResourceAvatar, but it takes a uri and can show initials when there is no
     * image.
     */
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
            binding.textView.setTextColor(context.getAttrColor(R.attr.avatarTextColor))
            font = if (context.getAttrResourceId(android.R.attr.fontFamily) > 0)
                Typeface.create(ResourcesCompat.getFont(context, context.getAttrResourceId(android.R.attr.fontFamily)), Typeface.NORMAL)
            else Typeface.DEFAULT
            isCustomAvatar = context.obtainStyledAttributes(null, intArrayOf(R.attr.customAvatar)).use { it.getBoolean(0, false) }
        }
        if (context.config.fontPath.isNotEmpty()) {
            font = Typeface.createFromAsset(context.assets, context.config.fontPath)
        }
        if (applyAssetFont != 0) {
            if (context.config.altFontPath.isNotEmpty()) {
                font = Typeface.createFromAsset(context.assets, context.config.altFontPath)
            }
        }
        binding.textView.typeface = font

        if (isCustomAvatar) {
            binding.textView.visibility = VISIBLE
            binding.imageView.setImageDrawable(null)

            // Initials appear only for an empty uri. useAltInitials picks getAltInitials(name)
            // over name.getInitials(). With a uri, the text is cleared so that only the image
            // shows.
            if (uri.isEmpty()) {
                if (useAltInitials) {
                    binding.textView.text = getAltInitials(name)
                } else {
                    binding.textView.text = name.getInitials()
                }
            } else {
                binding.textView.text = ""
            }

            val bitmap: Bitmap?
            bitmap = if (style != null) {
                val path = ThemeAssetManager.getPreviewFile(context, style.backgroundAvatar)
                BitmapFactory.decodeFile(path.absolutePath)
            } else {
                BitmapFactory.decodeResource(context.resources, context.getAttrResourceId(R.attr.avatarBackground))
            }

            val background = BitmapDrawable(context.resources, bitmap)

            Glide.with(context).asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).placeholder(background).apply(RequestOptions.circleCropTransform()).into(binding.imageView)
        } else {
            binding.imageView.setImageDrawable(null)
            binding.textView.visibility = GONE
            val avatarLoader = AvatarLoader(context)
            // useAltInitials is passed on so that AvatarLoader can choose the same initials style.
            avatarLoader.loadFromUri(uri, binding.imageView, name, useAltInitials = useAltInitials)
        }
    }
}
