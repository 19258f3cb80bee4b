package com.elrelin.commons.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract.PhoneLookup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elrelin.commons.extensions.convertToBitmap
import com.elrelin.commons.extensions.getAltInitials
import com.elrelin.commons.extensions.getAvatarDrawable
import com.elrelin.commons.extensions.getInitials

/** Contact pictures: the photo when there is one, else a round letter avatar of the name. */
class AvatarLoader(val context: Context) {

    private fun letterAvatar(name: String, useAltInitials: Boolean = false): Drawable =
        context.getAvatarDrawable(if (useAltInitials) getAltInitials(name) else name.getInitials().ifEmpty { name })

    fun loadFromResource(resId: Int, imageView: ImageView, name: String) {
        val placeholder = letterAvatar(name)
        Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .error(placeholder).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    fun loadFromUri(uri: String, imageView: ImageView, name: String, useAltInitials: Boolean = false) {
        val placeholder = letterAvatar(name, useAltInitials)
        if (uri.isEmpty()) {
            imageView.setImageDrawable(placeholder)
            return
        }
        Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(placeholder).error(placeholder).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    /** The contact name saved for the number, or the number itself when none is. */
    fun getContactName(number: String): String = lookup(number, PhoneLookup.DISPLAY_NAME) ?: number

    /** The photo uri of the contact saved for the number, or "". */
    fun getPhotoUri(number: String): String = lookup(number, PhoneLookup.PHOTO_URI) ?: ""

    private fun lookup(number: String, column: String): String? {
        if (number.isEmpty()) {
            return null
        }
        val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        return try {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Calls back (on a background thread) with the contact's photo as a round bitmap, or a letter
     * avatar of the name when there is no photo or it cannot be loaded.
     */
    fun loadContactPhoto(photoUri: String, name: String, callback: (Bitmap?) -> Unit) {
        ensureBackgroundThread {
            val bitmap = try {
                if (photoUri.isEmpty()) null else Glide.with(context).asBitmap().load(photoUri)
                    .apply(RequestOptions.circleCropTransform()).submit(SIZE, SIZE).get()
            } catch (e: Exception) {
                null
            }
            callback(bitmap ?: letterAvatar(name).convertToBitmap())
        }
    }

    companion object {
        private const val SIZE = 192
    }
}
