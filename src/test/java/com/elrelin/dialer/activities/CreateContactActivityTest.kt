/*
 * Exercises the contact editor in its new and edit modes, typing into its fields and row lists and
 * then reading back what the contacts provider stored. The editor is reached from the contacts
 * tab's button, from the detail screen's edit button, or from a bare intent. Stored rows are read
 * with a Data query filtered by display name and mimetype. List rows are looked up only after a
 * short settle, so the RecyclerView has bound them. Every save is followed by settle, so the
 * background write is done before the provider is queried.
 */
package com.elrelin.dialer.activities

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Website
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrelin.colordialer.R
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.PHONE
import com.elrelin.dialer.adapters.ContactsAdapter
import com.elrelin.dialer.adapters.WebsiteAdapter
import com.elrelin.dialer.fragments.ContactsFragment
import com.elrelin.dialer.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** J11: CreateContactActivity saves a new contact (contacts tab's button) or edits one (detail screen's button). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class], qualifiers = PHONE)
class CreateContactActivityTest : DetailScreensHost() {

    /**
     * The number column (data1) of each phone row stored for the contact with this display name.
     */
    private fun phonesOf(name: String) = dataOf(name, Phone.CONTENT_ITEM_TYPE)

    /**
     * The chosen column of every Data row with this display name and mimetype, in cursor order, or
     * an empty list when none match. The sequence ends when moveToNext returns false.
     */
    private fun dataOf(name: String, kind: String, column: String = "data1"): List<String> = resolver.query(
        ContactsContract.Data.CONTENT_URI, arrayOf(column), "display_name = ? AND mimetype = ?", arrayOf(name, kind), null
    )!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** The view [id] of the row at [position], once the list shows it. */
    private fun <T : View> RecyclerView.field(position: Int, id: Int): T {
        // Two rounds let layout and binding posted to the main looper run before the holder is
        // looked up. The !! fails the test if the row is still not bound.
        settle(2)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    private fun EditText.typeIn(text: String) {
        // The field is touched before its text is set, as a user taps it first; setText then fires
        // the field's text watchers.
        touch()
        setText(text)
    }

    @Test
    fun newContactFromTheContactsTabIsSavedWithAllItsRowsAndListedThereWhenMainShowsAgain() {
        // Tab 1 is the contacts tab.
        val main = openMainOnTab(1)
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        // The contacts tab is found by class among the pager's children, because the pager may
        // also hold the other tabs' views.
        val contactsTab = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.javaClass == ContactsFragment::class.java }
        contactsTab.findViewById<View>(R.id.fragment_fab).touch()
        // The button starts the editor for a result. The request is kept so the editor's result
        // can be handed back to MainActivity further down.
        val request = shadowOf(main).nextStartedActivityForResult
        val create = open(CreateContactActivity::class.java, request.intent)
        // MainActivity is paused while the editor is on top, and resumed only after it receives
        // the result.
        mainScreen.pause()
        create.findViewById<EditText>(R.id.edt_input_name).typeIn("Bob Stone")
        // A typed number adds an empty row below it for the next one.
        val phones = create.findViewById<RecyclerView>(R.id.rc_phone)
        // Typing into row 0 adds row 1, which is why row 1 exists to type the second number into.
        phones.field<EditText>(0, R.id.edt_phone_number).typeIn("0912345678")
        phones.field<EditText>(1, R.id.edt_phone_number).typeIn("0987654321")
        create.findViewById<RecyclerView>(R.id.rc_email).field<EditText>(0, R.id.edt_phone_number).typeIn("bob@example.com")
        // Show more reveals the website and special-date lists, which the next steps fill in.
        create.findViewById<View>(R.id.tv_show_more).touch()
        create.findViewById<RecyclerView>(R.id.rc_website).field<EditText>(0, R.id.edt_website).typeIn("bob.example.com")
        // The date row's picker gives today; its first type is the birthday.
        create.findViewById<RecyclerView>(R.id.rc_special_date).field<View>(0, R.id.edt_special_date).touch()
        // OK on the date picker accepts the date it offers, today.
        lastDialogView(R.id.tv_ok).touch()
        create.findViewById<View>(R.id.tv_save).touch()
        settle()
        assertEquals(listOf("0912345678", "0987654321"), phonesOf("Bob Stone"))
        assertEquals(listOf("bob@example.com"), dataOf("Bob Stone", Email.CONTENT_ITEM_TYPE))
        assertEquals(listOf("bob.example.com"), dataOf("Bob Stone", Website.CONTENT_ITEM_TYPE))
        // The event is stored in LocalDate's ISO form, year-month-day.
        assertEquals(listOf(LocalDate.now().toString()), dataOf("Bob Stone", Event.CONTENT_ITEM_TYPE))
        // Event.TYPE holds the type as a number, read back here as a string.
        assertEquals(listOf(Event.TYPE_BIRTHDAY.toString()), dataOf("Bob Stone", Event.CONTENT_ITEM_TYPE, Event.TYPE))
        assertTrue(create.isFinishing)

        // The editor's result code and intent are delivered to MainActivity before it resumes, so
        // its contacts list reloads with the new contact.
        shadowOf(main).receiveResult(request.intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        mainScreen.resume()
        settle()
        val list = contactsTab.findViewById<RecyclerView>(R.id.fragment_list)
        assertEquals(listOf("Bob Stone"), (list.adapter as ContactsAdapter).contacts.map { it.name })
    }

    @Test
    fun editFromTheDetailScreenChangesTheSameContact() {
        // seedContact returns the contact id, used below to check that the same contact was
        // renamed.
        val id = seedContact("Ann Lee", phone("0901234567"))
        val detail = open(DetailContactActivity::class.java, clickRow(openMainOnTab(1), R.id.fragment_list))
        detail.findViewById<View>(R.id.img_fab).touch()
        // The edit screen is built from the intent the detail screen's button started for a
        // result.
        val edit = open(CreateContactActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent)
        assertEquals("Ann Lee", edit.findViewById<EditText>(R.id.edt_input_name).text.toString())
        edit.findViewById<EditText>(R.id.edt_input_name).typeIn("Ann Smith")
        edit.findViewById<View>(R.id.tv_save).touch()
        settle()
        assertEquals(listOf("0901234567"), phonesOf("Ann Smith"))
        // The stored contact keeps its id and has the new name, so the edit changed the existing
        // contact rather than adding a second one.
        assertEquals(1, count(ContactsContract.Contacts.CONTENT_URI, "_id = $id AND display_name = 'Ann Smith'"))
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun anEmptyContactIsNotSaved() {
        // An intent with no extras opens the editor empty, in new-contact mode.
        val create = open(CreateContactActivity::class.java, Intent(app, CreateContactActivity::class.java))
        create.findViewById<View>(R.id.tv_save).touch()
        settle()
        // Saving with no data shows the empty-contact toast, inserts no raw contact and leaves the
        // screen open.
        assertEquals(app.getString(R.string.empty_contact), ShadowToast.getTextOfLatestToast())
        assertEquals(0, count(ContactsContract.RawContacts.CONTENT_URI))
        assertFalse(create.isFinishing)
    }

    @Test
    fun aBirthdayWithoutAYearKeepsItsDateWhenTheContactIsEdited() {
        // The seeded birthday has a month and day but no year. Saving it unchanged must write back
        // the same "--03-05" text rather than a full date.
        seedContact("Ann Lee", phone("0901234567"), Event.CONTENT_ITEM_TYPE to ContentValues().apply {
            put("data1", "--03-05"); put("data2", Event.TYPE_BIRTHDAY)
        })
        val detail = open(DetailContactActivity::class.java, clickRow(openMainOnTab(1), R.id.fragment_list))
        detail.findViewById<View>(R.id.img_fab).touch()
        val edit = open(CreateContactActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent)
        edit.findViewById<View>(R.id.tv_save).touch()
        settle()
        assertEquals(listOf("--03-05"), dataOf("Ann Lee", Event.CONTENT_ITEM_TYPE))
    }

    @Test
    fun aLastNameEditedInTheNamePartsIsSavedAfterThePartsAreClosed() {
        val create = open(CreateContactActivity::class.java, Intent(app, CreateContactActivity::class.java))
        create.findViewById<EditText>(R.id.edt_input_name).typeIn("Bob Stone")
        // The dropdown opens the name-part fields. Touching it again closes them and rebuilds the
        // full name from the parts, so "Bob" with last name "Smith" gives "Bob Smith".
        create.findViewById<View>(R.id.icon_dropdown).touch()
        create.findViewById<EditText>(R.id.edt_last_name).typeIn("Smith")
        create.findViewById<View>(R.id.icon_dropdown).touch()
        assertEquals("Bob Smith", create.findViewById<EditText>(R.id.edt_input_name).text.toString())
        create.findViewById<View>(R.id.tv_save).touch()
        settle()
        // Only the rebuilt name reaches the provider, and the name typed before the edit is not
        // stored.
        assertEquals(1, count(ContactsContract.Data.CONTENT_URI, "display_name = 'Bob Smith'"))
        assertEquals(0, count(ContactsContract.Data.CONTENT_URI, "display_name = 'Bob Stone'"))
    }

    @Test
    fun aCancelledCustomLabelLeavesTheNumberAsMobile() {
        val create = open(CreateContactActivity::class.java, Intent(app, CreateContactActivity::class.java))
        create.findViewById<EditText>(R.id.edt_input_name).typeIn("Cara Diaz")
        val phones = create.findViewById<RecyclerView>(R.id.rc_phone)
        val type = phones.field<Spinner>(0, R.id.type_phone)
        // Selecting the spinner's last type opens a dialog.
        type.setSelection(type.adapter.count - 1)
        settle(2)
        // The dialog is cancelled, not confirmed. The saved phone row must then still carry
        // TYPE_MOBILE, checked after the save.
        ShadowDialog.getLatestDialog().cancel()
        settle(2)
        phones.field<EditText>(0, R.id.edt_phone_number).typeIn("0912345678")
        create.findViewById<View>(R.id.tv_save).touch()
        settle()
        assertEquals(listOf(Phone.TYPE_MOBILE.toString()), dataOf("Cara Diaz", Phone.CONTENT_ITEM_TYPE, Phone.TYPE))
    }

    @Test
    fun aWebsiteRowKeepsOneWatcherWhenItIsBoundAgain() {
        val create = open(CreateContactActivity::class.java, Intent(app, CreateContactActivity::class.java))
        create.findViewById<View>(R.id.tv_show_more).touch()
        val sites = create.findViewById<RecyclerView>(R.id.rc_website)
        // Each website typed in the last row adds a row and rebinds the rows around it.
        for (i in 0..2) sites.field<EditText>(i, R.id.edt_website).typeIn("site$i.example.com")
        for (i in 0..2) {
            // Robolectric's shadow lists every text watcher on the field. Those whose class name
            // starts with WebsiteAdapter's come from the adapter, and exactly one per row means
            // rebinding did not stack another.
            val watchers = shadowOf(sites.field<EditText>(i, R.id.edt_website)).watchers
            assertEquals(1, watchers.count { it.javaClass.name.startsWith(WebsiteAdapter::class.java.name) })
        }
    }
}
