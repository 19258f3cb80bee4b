package com.elrelin.commons.helpers

import android.content.Context
import android.database.Cursor
import com.elrelin.commons.extensions.getIntValue
import com.elrelin.commons.extensions.getStringValue
import com.elrelin.commons.models.SimpleContact
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Reads the rows of the shared contacts provider (ContactsLoaderSource) as SimpleContacts. */
object ContactsHelper {
    private const val COL_RAW_ID = "raw_id"
    private const val COL_CONTACT_ID = "contact_id"
    private const val COL_NAME = "name"
    private const val COL_PHOTO_URI = "photo_uri"
    private const val COL_PHONE_NUMBERS = "phone_numbers"

    /** The contacts of the cursor (the cursor is closed); empty when it is null or not readable. */
    fun getSimpleContacts(context: Context, cursor: Cursor?): ArrayList<SimpleContact> {
        val contacts = ArrayList<SimpleContact>()
        cursor ?: return contacts
        val numbersType = object : TypeToken<ArrayList<String>>() {}.type
        try {
            cursor.use {
                while (it.moveToNext()) {
                    val phoneNumbersJson = it.getStringValue(COL_PHONE_NUMBERS) ?: "[]"
                    val phoneNumbers = Gson().fromJson<ArrayList<String>>(phoneNumbersJson, numbersType) ?: ArrayList()
                    contacts.add(
                        SimpleContact(
                            it.getIntValue(COL_RAW_ID),
                            it.getIntValue(COL_CONTACT_ID),
                            it.getStringValue(COL_NAME) ?: "",
                            it.getStringValue(COL_PHOTO_URI) ?: "",
                            phoneNumbers
                        )
                    )
                }
            }
        } catch (ignored: Exception) {
        }
        return contacts
    }
}
