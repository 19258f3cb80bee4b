/*
 * Each provider call maps its URI through target to a table to read and a table to write. The
 * caller's selection, arguments and sort order then go to SQLiteDatabase, combined with any id or
 * kind filter taken from the path. An inserted raw contact gets its own contact row, and a
 * StructuredName insert has its name parts completed. Every insert and update, and every
 * contacts-authority delete, then recomputes display names. onCreate must run before any call
 * because it sets db; install does this through Robolectric's create().
 */
package com.elrelin.dialer

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowContentResolver

/**
 * The host's part: the device's contacts, call-log and blocked-number providers, which Robolectric
 * does not have. One in-memory SQLite database with the provider's tables and the columns this app
 * reads; the Data view joins raw contacts and contacts as the system provider does, and a contact's
 * display name follows its StructuredName row. [install] registers it for the three authorities.
 */
class HostDeviceProviders : ContentProvider() {
    /**
     * Set only in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // The null is the cursor factory; create always makes an in-memory database, so each
        // provider starts empty and nothing outlives shutdown.
        db = SQLiteDatabase.create(null)
        // Builds ", data1 TEXT, … , data14 TEXT" for data_rows; data15 is appended after it as a
        // BLOB column.
        val data = (1..14).joinToString("") { ", data$it TEXT" }
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, starred INTEGER DEFAULT 0, photo_uri TEXT, photo_thumb_uri TEXT, lookup TEXT)")
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_name TEXT, account_type TEXT, deleted INTEGER DEFAULT 0)")
        db.execSQL("CREATE TABLE data_rows (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0$data, data15 BLOB)")
        // Reads through this view see each Data row with its raw contact's account and its
        // contact's columns. The inner joins hide a Data row whose raw contact or contact is
        // missing.
        db.execSQL(
            "CREATE VIEW data AS SELECT d.*, r.contact_id AS contact_id, r.account_name, r.account_type, c.display_name, " +
                "c.starred, c.photo_uri, c.photo_thumb_uri, c.lookup FROM data_rows d JOIN raw_contacts r ON d.raw_contact_id = r._id " +
                "JOIN contacts c ON r.contact_id = c._id"
        )
        // has_phone_number is computed on every read: 1 when the contact has any Phone Data row,
        // else 0. It is never stored, so nothing has to keep it current.
        db.execSQL(
            "CREATE VIEW contacts_view AS SELECT c.*, EXISTS (SELECT 1 FROM data WHERE data.contact_id = c._id AND " +
                "mimetype = '${CommonDataKinds.Phone.CONTENT_ITEM_TYPE}') AS has_phone_number FROM contacts c"
        )
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER, duration INTEGER DEFAULT 0, type INTEGER, name TEXT, photo_uri TEXT, subscription_id TEXT, subscription_component_name TEXT, new INTEGER DEFAULT 1, is_read INTEGER DEFAULT 0, countryiso TEXT, geocoded_location TEXT, numbertype INTEGER, numberlabel TEXT, normalized_number TEXT, formatted_number TEXT, presentation INTEGER DEFAULT 1)")
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT, e164_number TEXT)")
        return true
    }

    /**
     * Reads go to a view where one exists (contacts_view, data) and writes go to the base table
     * under it, because SQLite views cannot be written to directly.
     */
    private class Target(val readTable: String, val writeTable: String, val where: String?)

    private fun target(uri: Uri): Target {
        val segments = uri.pathSegments
        /**
         * The second path segment read as a row id; a non-numeric one such as "phones" gives null.
         */
        val id = segments.getOrNull(1)?.toLongOrNull()
        /**
         * Matches on the pair of authority and first segment. A call-log URI ending in calls/7
         * becomes reads and writes on calls with "_id = 7"; any other pair throws.
         */
        return when (uri.authority to segments.firstOrNull()) {
            CallLog.AUTHORITY to "calls" -> Target("calls", "calls", id?.let { "_id = $it" })
            BlockedNumberContract.AUTHORITY to "blocked" -> Target("blocked", "blocked", id?.let { "_id = $it" })
            ContactsContract.AUTHORITY to "contacts" -> Target("contacts_view", "contacts", id?.let { "_id = $it" })
            ContactsContract.AUTHORITY to "raw_contacts" -> Target("raw_contacts", "raw_contacts", id?.let { "_id = $it" })
            ContactsContract.AUTHORITY to "data" -> {
                // data/phones, data/emails, data/postals: the Data rows of that kind.
                val kind = when (segments.getOrNull(1)) {
                    "phones" -> CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    "emails" -> CommonDataKinds.Email.CONTENT_ITEM_TYPE
                    "postals" -> CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                    else -> null
                }
                // A kind segment wins over an id: data/phones filters by the Phone mimetype and
                // data/12 by _id. A bare data URI has no filter.
                Target("data", "data_rows", kind?.let { "mimetype = '$it'" } ?: id?.let { "_id = $it" })
            }
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    /**
     * Wraps each non-null part in parentheses before joining, so an OR in the caller's selection
     * stays inside its own group. For example, "_id = 3" with "a OR b" gives "(_id = 3) AND (a OR
     * b)". With neither part present it returns null, meaning no WHERE clause.
     */
    private fun and(a: String?, b: String?) = listOfNotNull(a, b).joinToString(" AND ") { "($it)" }.ifEmpty { null }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val t = target(uri)
        return db.query(t.readTable, projection, and(t.where, selection), args, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val t = target(uri)
        // Copies the values so the keys added below do not show up in the caller's ContentValues.
        val row = ContentValues(values ?: ContentValues())
        // Only when the caller gave no contact_id; a given one attaches the raw contact to that
        // existing contact instead.
        if (t.writeTable == "raw_contacts" && !row.containsKey("contact_id")) {
            // Each new raw contact gets its own aggregate contact.
            row.put("contact_id", db.insertOrThrow("contacts", null, ContentValues().apply { putNull("display_name") }))
        }
        // data4 is filled from data1 first, then data1 from data4. Either one alone ends up in
        // both, and when both are missing both stay null.
        if (row.getAsString("mimetype") == CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE) {
            // As the system provider does: the street holds a formatted address given alone, and back.
            if (row.getAsString("data4") == null) row.put("data4", row.getAsString("data1"))
            if (row.getAsString("data1") == null) row.put("data1", row.getAsString("data4"))
        }
        // Runs before the insert, so the completed name parts land in the same row.
        if (row.getAsString("mimetype") == CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) splitName(row)
        val id = db.insertOrThrow(t.writeTable, null, row)
        // Recomputed after every insert, including calls and blocked numbers, since a new
        // StructuredName row can change its contact's name.
        syncNames()
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val t = target(uri)
        // Updates the base table under the same path filter as a read, then recomputes display
        // names whatever table was changed.
        return db.update(t.writeTable, values, and(t.where, selection), args).also { syncNames() }
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val t = target(uri)
        // The returned count covers only this statement, not the rows the sweeps below remove.
        val count = db.delete(t.writeTable, and(t.where, selection), args)
        // Only contacts-authority deletes sweep the related tables; call-log and blocked deletes
        // touch their one table.
        if (uri.authority == ContactsContract.AUTHORITY) {
            // Data of removed raw contacts goes with them, and a contact with no raw contact left is gone.
            db.execSQL("DELETE FROM data_rows WHERE raw_contact_id NOT IN (SELECT _id FROM raw_contacts)")
            db.execSQL("DELETE FROM raw_contacts WHERE contact_id NOT IN (SELECT _id FROM contacts)")
            // Runs after the raw-contact sweep, so a contact whose last raw contact was just
            // deleted is removed in the same call.
            db.execSQL("DELETE FROM contacts WHERE _id NOT IN (SELECT contact_id FROM raw_contacts)")
            syncNames()
        }
        return count
    }

    /**
     * As the system provider does: a display name given alone is split into given, middle and family
     * name (data2, data5, data3), and parts given alone are joined into the display name.
     */
    private fun splitName(row: ContentValues) {
        // StructuredName columns in display order: prefix, given, middle, family, suffix. data1 is
        // the display name.
        val parts = listOf("data4", "data2", "data5", "data3", "data6")
        val display = row.getAsString("data1")
        // Splits only when every part is empty. For example "one two three four" gives data2
        // "one", data3 "four" and data5 "two three". A display name given alongside any part is
        // stored unchanged.
        if (!display.isNullOrBlank() && parts.all { row.getAsString(it).isNullOrEmpty() }) {
            val words = display.trim().split(Regex("\\s+"))
            row.put("data2", words.first())
            // A single word fills only the given name; with two words there is no middle name.
            if (words.size > 1) row.put("data3", words.last())
            if (words.size > 2) row.put("data5", words.subList(1, words.size - 1).joinToString(" "))
        } else if (display.isNullOrBlank()) {
            // Joins the non-blank parts with spaces, prefix first. With none present data1 is set
            // to null rather than left empty.
            row.put("data1", parts.mapNotNull { row.getAsString(it)?.takeIf(String::isNotBlank) }.joinToString(" ").ifEmpty { null })
        }
    }

    /** A contact's display name is the display name of its StructuredName row. */
    private fun syncNames() {
        // Rewrites the name of every contact on each call. It takes the data1 of the
        // StructuredName row with the lowest _id across the contact's raw contacts, or null when
        // there is none.
        db.execSQL(
            "UPDATE contacts SET display_name = (SELECT d.data1 FROM data_rows d JOIN raw_contacts r ON d.raw_contact_id = r._id " +
                "WHERE r.contact_id = contacts._id AND d.mimetype = ? ORDER BY d._id LIMIT 1)",
            arrayOf(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
        )
    }

    /**
     * No MIME type is reported for any URI.
     */
    override fun getType(uri: Uri): String? = null

    /**
     * Closing the in-memory database discards all its rows.
     */
    override fun shutdown() = db.close()

    companion object {
        fun install(): HostDeviceProviders {
            // create() runs onCreate, so the tables exist before the provider is registered.
            val provider = Robolectric.buildContentProvider(HostDeviceProviders::class.java).create().get()
            // One instance serves all three authorities, so contacts, calls and blocked numbers
            // share one database; target tells them apart by authority.
            listOf(ContactsContract.AUTHORITY, CallLog.AUTHORITY, BlockedNumberContract.AUTHORITY).forEach {
                ShadowContentResolver.registerProviderInternal(it, provider)
            }
            return provider
        }
    }
}
