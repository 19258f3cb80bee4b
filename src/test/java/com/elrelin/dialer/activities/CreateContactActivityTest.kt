package com.elrelin.dialer.activities

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrelin.colordialer.R
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.adapters.ContactsAdapter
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
import org.robolectric.shadows.ShadowToast

/** J11: CreateContactActivity saves a new contact (contacts tab's button) or edits one (detail screen's button). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class CreateContactActivityTest : DetailScreensHost() {

    private fun nameAndNumber(create: CreateContactActivity, name: String, number: String? = null) {
        create.findViewById<EditText>(R.id.edt_input_name).setText(name)
        number?.let { rowOf(create.findViewById<RecyclerView>(R.id.rc_phone), 0).findViewById<EditText>(R.id.edt_phone_number).setText(it) }
        create.findViewById<View>(R.id.tv_save).touch()
        settle()
    }

    private fun phonesOf(name: String): List<String> = resolver.query(
        ContactsContract.Data.CONTENT_URI, arrayOf(Phone.NUMBER), "display_name = ? AND mimetype = ?",
        arrayOf(name, Phone.CONTENT_ITEM_TYPE), null
    )!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun newContactFromTheContactsTabIsSavedAndListedThereWhenMainShowsAgain() {
        val main = openMainOnTab(1)
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        val contactsTab = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.javaClass == ContactsFragment::class.java }
        contactsTab.findViewById<View>(R.id.fragment_fab).touch()
        val request = shadowOf(main).nextStartedActivityForResult
        val create = open(CreateContactActivity::class.java, request.intent)
        mainScreen.pause()
        nameAndNumber(create, "Bob Stone", "0912345678")
        assertEquals(listOf("0912345678"), phonesOf("Bob Stone"))
        assertTrue(create.isFinishing)

        shadowOf(main).receiveResult(request.intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        mainScreen.resume()
        settle()
        val list = contactsTab.findViewById<RecyclerView>(R.id.fragment_list)
        assertEquals(listOf("Bob Stone"), (list.adapter as ContactsAdapter).contacts.map { it.name })
    }

    @Test
    fun editFromTheDetailScreenChangesTheSameContact() {
        val id = seedContact("Ann Lee", phone("0901234567"))
        val detail = open(DetailContactActivity::class.java, clickRow(openMainOnTab(1), R.id.fragment_list))
        detail.findViewById<View>(R.id.img_fab).touch()
        val edit = open(CreateContactActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent)
        assertEquals("Ann Lee", edit.findViewById<EditText>(R.id.edt_input_name).text.toString())
        nameAndNumber(edit, "Ann Smith")
        assertEquals(listOf("0901234567"), phonesOf("Ann Smith"))
        assertEquals(1, count(ContactsContract.Contacts.CONTENT_URI, "_id = $id AND display_name = 'Ann Smith'"))
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun anEmptyContactIsNotSaved() {
        val create = open(CreateContactActivity::class.java, Intent(app, CreateContactActivity::class.java))
        create.findViewById<View>(R.id.tv_save).touch()
        settle()
        assertEquals(app.getString(R.string.empty_contact), ShadowToast.getTextOfLatestToast())
        assertEquals(0, count(ContactsContract.RawContacts.CONTENT_URI))
        assertFalse(create.isFinishing)
    }
}
