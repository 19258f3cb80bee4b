package com.elrelin.commons.helpers

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import com.elrelin.commons.extensions.getIntValue
import com.elrelin.commons.extensions.getStringValue
import com.elrelin.commons.models.SimpleContact

/** Reads the phone's contacts that have a phone number, as SimpleContacts. */
class SimpleContactsHelper(val context: Context) {

    /**
     * On a background thread: every contact with a number (only starred ones when favoritesOnly),
     * sorted by name, handed to callback on that thread.
     */
    fun getAvailableContacts(favoritesOnly: Boolean, callback: (ArrayList<SimpleContact>) -> Unit) {
        ensureBackgroundThread {
            callback(getContactsWithNumbers(favoritesOnly))
        }
    }

    fun getContactsWithNumbers(favoritesOnly: Boolean): ArrayList<SimpleContact> {
        val contacts = LinkedHashMap<Int, SimpleContact>()
        val projection = arrayOf(
            Data.RAW_CONTACT_ID,
            Data.CONTACT_ID,
            Contacts.DISPLAY_NAME,
            Contacts.PHOTO_THUMBNAIL_URI,
            CommonDataKinds.Phone.NUMBER
        )
        var selection = "${Data.MIMETYPE} = ?"
        var selectionArgs = arrayOf(CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
        if (favoritesOnly) {
            selection += " AND ${Data.STARRED} = ?"
            selectionArgs = arrayOf(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "1")
        }
        try {
            context.contentResolver.query(Data.CONTENT_URI, projection, selection, selectionArgs, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val rawId = cursor.getIntValue(Data.RAW_CONTACT_ID)
                    val contactId = cursor.getIntValue(Data.CONTACT_ID)
                    val name = cursor.getStringValue(Contacts.DISPLAY_NAME) ?: ""
                    val photoUri = cursor.getStringValue(Contacts.PHOTO_THUMBNAIL_URI) ?: ""
                    val number = cursor.getStringValue(CommonDataKinds.Phone.NUMBER) ?: continue
                    val contact = contacts.getOrPut(rawId) { SimpleContact(rawId, contactId, name, photoUri, ArrayList()) }
                    if (!contact.phoneNumbers.contains(number)) {
                        contact.phoneNumbers.add(number)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return ArrayList(contacts.values.filter { it.name.isNotEmpty() }.sorted())
    }
}
