/*
 * Starts MainActivity and DetailContactActivity on a simulated device and checks the
 * ShortcutManager's dynamic and pinned shortcut lists. Before each test, host sets up Firebase and
 * a test WorkManager, installs HostDeviceProviders and calls returningUser with the contacts, call
 * and shortcut-install permissions. The first test finds the "launch_dialpad" dynamic shortcut and
 * launches its intent. The second seeds a raw contact in the contacts provider, goes through
 * openContactDetails to the detail screen, and pins the contact from its menu. Between steps, idle
 * drains the main looper so that posted work has run before each assertion.
 */
package com.elrelin.dialer.activities

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.widget.EditText
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import com.elrelin.commons.helpers.SimpleContactsHelper
import com.elrelin.dialer.HostDeviceProviders
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.extensions.openContactDetails
import com.elrelin.dialer.returningUser
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J14: the launcher shortcuts, the dynamic dialpad one that MainActivity publishes and a pinned contact. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class LauncherShortcutsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access asks the application for the service instead of holding a reference
     * from construction time.
     */
    private val shortcuts get() = app.getSystemService(ShortcutManager::class.java)

    @Before
    fun host() {
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        HostDeviceProviders.install()
        returningUser(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, "com.android.launcher.permission.INSTALL_SHORTCUT")
    }

    /**
     * Runs every task queued on the main looper that is due now, without moving the clock past
     * delayed tasks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup drives the activity through create, start and resume with an explicit intent, and the
     * idle that follows lets posted startup work finish before callers read the shortcut list.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get().also { idle() }

    @Test
    fun mainPublishesTheDialpadShortcutWhichOpensTheDialpad() {
        main()
        // single fails both when no shortcut has this id and when more than one does, so a
        // duplicate publish also breaks the test.
        val shortcut = shortcuts.dynamicShortcuts.single { it.id == "launch_dialpad" }
        assertEquals(app.getString(R.string.dialpad), shortcut.shortLabel)
        assertEquals(DialpadActivity::class.java.name, shortcut.intent!!.component!!.className)
        val dialpad = Robolectric.buildActivity(DialpadActivity::class.java, shortcut.intent).setup().get()
        idle()
        assertEquals("", dialpad.findViewById<EditText>(R.id.dialpad_input).text.toString())
    }

    @Test
    fun contactDetailPinsTheContactToTheHomeScreen() {
        // Inserts an empty raw contact. parseId takes the new row id from the returned URI, and
        // the !! fails at once if the provider returns no URI.
        val rawId = ContentUris.parseId(app.contentResolver.insert(RawContacts.CONTENT_URI, ContentValues())!!)
        // Each data row links to the raw contact through RAW_CONTACT_ID. DATA1 holds the full name
        // for the StructuredName row and the number for the Phone row.
        listOf(StructuredName.CONTENT_ITEM_TYPE to "Bob Smith", Phone.CONTENT_ITEM_TYPE to "555-0100").forEach { (type, value) ->
            app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.RAW_CONTACT_ID, rawId); put(Data.MIMETYPE, type); put(Data.DATA1, value)
            })
        }
        // single asserts that the provider now yields exactly one contact with a number, so
        // seeding extra contacts would fail here.
        val contact = SimpleContactsHelper(app).getContactsWithNumbers(false).single()
        // The contacts list opens the detail screen this way.
        main().openContactDetails(contact)
        // Takes started intents in order until the detail screen. Once the queue is empty,
        // nextStartedActivity returns null, which ends the sequence and makes first throw.
        val detailIntent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DetailContactActivity::class.java.name }
        val detail = Robolectric.buildActivity(DetailContactActivity::class.java, detailIntent).setup().get()
        // Runs the looper and sleeps 20 ms a hundred times, about two seconds in all, so work off
        // the main thread can post its results before the menu is used.
        repeat(100) { idle(); Thread.sleep(20) }
        shadowOf(detail).clickMenuItem(R.id.menu_shortcut)
        idle()
        val pinned = shortcuts.pinnedShortcuts.single()
        assertEquals("Bob Smith", pinned.shortLabel)
        assertEquals("Bob Smith add to Home screen", ShadowToast.getTextOfLatestToast())
        // The -1 default makes a missing extra fail instead of matching a contact id of 0.
        assertEquals(contact.contactId, pinned.intent!!.getIntExtra("contactId", -1))
        assertEquals(DetailContactActivity::class.java.name, pinned.intent!!.component!!.className)
    }
}
