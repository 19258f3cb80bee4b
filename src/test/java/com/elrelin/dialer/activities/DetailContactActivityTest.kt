/*
 * Walks one contact's detail screen through its actions in sequence against the seeded providers.
 * It covers the shown data, sending a message, starring, sharing as text and as a vCard file,
 * blocking, and deleting. Each action's effect is checked in a provider row or in the intent it
 * started before the next action runs. Deleting comes last because it finishes the screen. A
 * screenshot of the screen is taken under native graphics.
 */
package com.elrelin.dialer.activities

import android.content.ContentValues
import android.content.Intent
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.colordialer.R
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.screenshot
import com.elrelin.dialer.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J9: a contact's detail screen, opened from the contacts tab, shows its data and acts on the providers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailContactActivityTest : DetailScreensHost() {

    @Test
    fun detailShowsTheContactAndFavouriteShareBlockDeleteActOnProviders() {
        // Besides the name and number, the contact gets one email, postal, event and website row,
        // so every section of the detail list has content.
        val id = seedContact(
            "Ann Lee", phone("0901234567"),
            CommonDataKinds.Email.CONTENT_ITEM_TYPE to ContentValues().apply { put("data1", "ann@example.com"); put("data2", 1) },
            CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE to ContentValues().apply { put("data4", "1 Main St"); put("data2", 1) },
            CommonDataKinds.Event.CONTENT_ITEM_TYPE to ContentValues().apply { put("data1", "1990-05-04"); put("data2", 3) },
            CommonDataKinds.Website.CONTENT_ITEM_TYPE to ContentValues().apply { put("data1", "ann.example.com") }
        )
        val detail = open(DetailContactActivity::class.java, clickRow(openMainOnTab(1), R.id.fragment_list))
        // The contacts row passed the contact's id as the "contactId" int extra, the same id
        // seedContact returned.
        assertEquals(id, detail.intent.getIntExtra("contactId", 0))
        assertEquals("Ann Lee", detail.findViewById<TextView>(R.id.tv_name_contact).text)
        assertEquals("0901234567", detail.findViewById<TextView>(R.id.tv_phone_number).text)
        // Numbers, emails, addresses, dates and websites: one section each.
        assertEquals(5, detail.findViewById<RecyclerView>(R.id.rc_info_contact).adapter!!.itemCount)
        detail.window.decorView.screenshot("J9-detail-contact")

        detail.findViewById<View>(R.id.icon_message).performClick()
        // The message icon starts an sms: URI built from the contact's number.
        assertEquals("sms:0901234567", shadowOf(app).nextStartedActivity.dataString)

        shadowOf(detail).clickMenuItem(R.id.menu_unFavorite)
        // After this menu item the contact's starred column is 1.
        assertEquals(1, count(ContactsContract.Contacts.CONTENT_URI, "_id = $id AND starred = 1"))

        shadowOf(detail).clickMenuItem(R.id.menu_share)
        // The share dialog's text option starts a chooser that wraps the real share intent in
        // EXTRA_INTENT. That intent's text carries the number.
        lastDialogView(R.id.label_file_text).touch()
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("0901234567"))
        lastDialogView(R.id.label_type_file).touch()
        assertEquals("text/x-vcard", shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        // The vCard option writes a .vcf file to the cache directory, which is read back here.
        val vcard = app.cacheDir.listFiles { f -> f.name.endsWith(".vcf") }!!.last().readText()
        // The file is a version 3.0 vCard with CRLF line ends, the FN line right after the header,
        // and a TEL line typed Mobile.
        assertTrue(vcard, vcard.startsWith("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Ann Lee\r\n") && "TEL;TYPE=Mobile:0901234567\r\n" in vcard)

        detail.findViewById<View>(R.id.icon_block).performClick()
        // Blocking takes two confirmations: the screen's own dialog OK, then the confirmation
        // dialog. settle then lets the insert into the blocked-numbers provider finish.
        lastDialogView(R.id.tv_ok).performClick()
        confirm()
        settle()
        assertEquals(1, count(BlockedNumbers.CONTENT_URI, "original_number = ?", "0901234567"))

        shadowOf(detail).clickMenuItem(R.id.menu_delete)
        // Apply in the delete dialog removes the only contact and finishes the screen.
        lastDialogView(R.id.tv_Apply).performClick()
        settle()
        assertEquals(0, count(ContactsContract.Contacts.CONTENT_URI))
        assertTrue(detail.isFinishing)
    }
}
