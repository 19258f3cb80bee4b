/*
 * Wraps contact and image loading in RxJava Singles: each public method returns a Single whose
 * create block runs the matching private loader. Nothing runs until subscription, and the contact
 * queries run synchronously on the subscribing thread, so callers choose the thread with a
 * scheduler such as observeOnIo or applySchedulers. The bitmap path hands the work to Glide
 * instead and completes from the nested listener's callbacks.
 */
package com.elrelin.dialer.extensions

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.getOrganizationContacts
import com.elrelin.commons.extensions.getEmailContacts
import com.elrelin.commons.extensions.getEventContacts
import com.elrelin.commons.extensions.getImContacts
import com.elrelin.commons.extensions.getNoteContacts
import com.elrelin.commons.extensions.getPhoneContacts
import com.elrelin.commons.extensions.getPostalAddressContacts
import com.elrelin.commons.extensions.getWebsiteContacts
import com.elrelin.commons.models.ItemInfoContact
import com.elrelin.dialer.models.DetailContactData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

object ContactDataLoader {
    fun bitmapFromPath(context: Context, path: String): Single<Bitmap> {
        return Single.create { emitter ->
            loadBitmap(context, path, emitter)
        }
    }

    /**
     * Each subscription runs every query afresh; no result is kept between subscriptions.
     */
    fun observeDetailContacts(context: Context, contactId: Int): Single<List<DetailContactData>> {
        return Single.create { emitter ->
            loadDetailContacts(context, contactId, emitter)
        }
    }

    /**
     * Unlike observeDetailContacts, this emits only the email entries, as a flat list.
     */
    fun observeContacts(context: Context, contactId: Int): Single<List<ItemInfoContact>>{
        return Single.create { emitter ->
            loadEmailContacts(context, contactId, emitter)
        }
    }

    private fun loadBitmap(
        context: Context,
        path: String,
        emitter: SingleEmitter<Bitmap>,
    ) {
        // Both caches are bypassed, so every subscription decodes the file at path again and a
        // changed file is never served stale. submit() starts the request; the result reaches the
        // Single only through BitmapRequestListener.
        Glide.with(context)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .load(path)
            .listener(BitmapRequestListener(emitter))
            .submit()
    }

    /**
     * Queries eight contact categories in a fixed order and adds one DetailContactData, with a
     * numeric code and an icon, for each non-empty category. List order is the order of these
     * checks, not the code: a contact with only a note and a phone yields [phone(1), note(0)]. A
     * contact with no data still succeeds, with an empty list.
     */
    private fun loadDetailContacts(
        context: Context,
        contactId: Int,
        emitter: SingleEmitter<List<DetailContactData>>,
    ) {
        val detailContactDataList = arrayListOf<DetailContactData>()
        val phoneNumbers = context.getPhoneContacts(contactId)
        if (phoneNumbers.isNotEmpty()) {
            detailContactDataList.add(
                DetailContactData(
                    1,
                    R.drawable.ic_detail_contact_call,
                    phoneNumbers
                )
            )
        }
        val emails = context.getEmailContacts(contactId)
        if (emails.isNotEmpty()) {
            detailContactDataList.add(
                DetailContactData(
                    2,
                    R.drawable.ic_email,
                    emails
                )
            )
        }
        val organizations = context.getOrganizationContacts(contactId)
        if (organizations.isNotEmpty()) {
            detailContactDataList.add(
                DetailContactData(
                    6,
                    R.drawable.ic_contact_company,
                    organizations
                )
            )
        }
        val addresses = context.getPostalAddressContacts(contactId)
        if (addresses.isNotEmpty()) {
            detailContactDataList.add(
                DetailContactData(
                    4,
                    R.drawable.ic_location,
                    addresses
                )
            )
        }
        val events = context.getEventContacts(contactId)
        if (events.isNotEmpty()) {
            detailContactDataList.add(
                DetailContactData(
                    5,
                    R.drawable.ic_special_date,
                    events
                )
            )
        }
        val ims = context.getImContacts(contactId)
        if (ims.isNotEmpty()) {
            detailContactDataList.add(
                DetailContactData(
                    3,
                    R.drawable.ic_social,
                    ims
                )
            )
        }
        val websities = context.getWebsiteContacts(contactId)
        if (websities.isNotEmpty()) {
            detailContactDataList.add(
                DetailContactData(
                    7,
                    R.drawable.ic_website,
                    websities
                )
            )
        }
        val notes = context.getNoteContacts(contactId)
        if (notes.isNotEmpty()) {
            detailContactDataList.add(
                DetailContactData(
                    0,
                    R.drawable.ic_note,
                    notes
                )
            )
        }
        // onSuccess is called once, after all queries, so subscribers never see a partial list.
        emitter.onSuccess(detailContactDataList)
    }

    private fun loadEmailContacts(
        context: Context,
        contactId: Int,
        emitter: SingleEmitter<List<ItemInfoContact>>,
    ) {
        emitter.onSuccess(context.getEmailContacts(contactId))
    }

    /**
     * Bridges Glide's callbacks to the Single: a ready bitmap becomes onSuccess and a
     * GlideException becomes onError.
     */
    class BitmapRequestListener(
        private val emitter: SingleEmitter<Bitmap>,
    ) : RequestListener<Bitmap> {
        override fun onResourceReady(
            bitmap: Bitmap,
            model: Any,
            target: com.bumptech.glide.request.target.Target<Bitmap>?,
            dataSource: com.bumptech.glide.load.DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            bitmap?.let { emitter.onSuccess(it) } ?: emitter.onError(IllegalStateException("bitmap null"))
            // Returning false lets Glide go on to deliver the resource to its target as usual.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Bitmap>,
            isFirstResource: Boolean,
        ): Boolean {
            e?.let { emitter.onError(it) }
            // Returning false leaves Glide's own failure handling for the target in place.
            return false
        }
    }
}
