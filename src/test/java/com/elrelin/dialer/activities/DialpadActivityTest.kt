/*
 * Drives DialpadActivity, opened from MainActivity's dialpad button or from a tel: link, and
 * checks the calls it places through Robolectric's shadow TelecomManager. Each test installs the
 * host's providers and permissions and registers SIM phone accounts where it needs them. It types
 * by clicking the key views, and waits on the main looper for the contacts the screen reads in the
 * background. Assertions read the outgoing calls recorded by the telecom shadow, the latest
 * dialog, the started intents and the app's config.
 */
package com.elrelin.dialer.activities

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.ContentUris
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.provider.ContactsContract
import android.widget.CheckBox
import android.widget.RadioGroup
import com.elrelin.dialer.returningUser
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.HostDeviceProviders
import com.elrelin.dialer.adapters.DialpadAdapter
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.PHONE
import com.elrelin.dialer.screenshot
import com.elrelin.dialer.touch
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** J6: the dialpad, opened from the main screen's button or a tel: link, types, searches and places calls. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class], qualifiers = PHONE)
class DialpadActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the shadow of the current TelecomManager service.
     */
    private val telecom get() = shadowOf(app.getSystemService(TelecomManager::class.java))

    @Before
    fun host() {
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        HostDeviceProviders.install()
        // Only call, phone-state and contacts-read permissions are granted, which is all the
        // dialpad tests need.
        returningUser(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The contacts are read on a background thread and handed to the screen through the main looper. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Up to 200 rounds, each draining the main looper and then sleeping 20 ms, so about 4
        // seconds of waiting before the test fails. It returns as soon as done() holds after an
        // idle.
        repeat(200) { idle(); if (done()) return; Thread.sleep(20) }
        fail("timed out waiting for $what")
    }

    private fun seedContact(name: String, number: String) {
        // The raw contact is inserted empty, and its id is parsed from the returned URI.
        val rawId = ContentUris.parseId(app.contentResolver.insert(RawContacts.CONTENT_URI, ContentValues())!!)
        // The name and the number both go in DATA1 of their own Data row, one row each.
        listOf(StructuredName.CONTENT_ITEM_TYPE to name, Phone.CONTENT_ITEM_TYPE to number).forEach { (type, value) ->
            app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.RAW_CONTACT_ID, rawId); put(Data.MIMETYPE, type); put(Data.DATA1, value)
            })
        }
    }

    private fun open(intent: Intent): DialpadActivity {
        assertEquals(DialpadActivity::class.java.name, intent.component!!.className)
        // The screen counts as ready once its list has an adapter, which is set after the
        // background contact read is done.
        return Robolectric.buildActivity(DialpadActivity::class.java, intent).setup().get().also { dialpad ->
            waitFor("the contacts") { dialpad.findViewById<RecyclerView>(R.id.dialpad_list).adapter != null }
        }
    }

    /** The main screen's dialpad button, and the dialpad it starts. */
    private fun dialpadFromMain(): DialpadActivity {
        // The main screen is built with an explicit intent and the looper is drained, so its
        // dialpad button can be clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle()
        main.findViewById<View>(R.id.main_dialpad_button).performClick()
        // Starting MainActivity may queue other activities first. They are skipped until the
        // dialpad's intent, and first() throws if none comes.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DialpadActivity::class.java.name }
        return open(started)
    }

    /**
     * Zero maps to its holder view rather than its key, because the long press that gives '+' is
     * on the holder.
     */
    private val keys = mapOf(
        '0' to R.id.dialpad_0_holder, '1' to R.id.dialpad_1, '2' to R.id.dialpad_2, '3' to R.id.dialpad_3, '4' to R.id.dialpad_4,
        '5' to R.id.dialpad_5, '6' to R.id.dialpad_6, '7' to R.id.dialpad_7, '8' to R.id.dialpad_8, '9' to R.id.dialpad_9,
        '*' to R.id.dialpad_asterisk, '#' to R.id.dialpad_hashtag,
    )

    /**
     * Clicks each character's key in order, then drains the looper once; getValue throws on a
     * character with no key.
     */
    private fun Activity.type(text: String) = text.forEach { findViewById<View>(keys.getValue(it)).performClick() }.also { idle() }

    private fun Activity.input() = findViewById<EditText>(R.id.dialpad_input).text.toString()

    /**
     * The label is also the handle's id. The account is registered as a call provider with an
     * empty tel: address.
     */
    private fun simAccount(label: String) = PhoneAccountHandle(ComponentName("com.android.phone", "Telephony"), label).also {
        app.getSystemService(TelecomManager::class.java).registerPhoneAccount(
            PhoneAccount.builder(it, label).setAddress(Uri.parse("tel:")).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER)
                // A SIM the phone has switched on (Builder.setIsEnabled is hidden).
                .also { b -> ReflectionHelpers.callInstanceMethod<Any>(b, "setIsEnabled", ClassParameter.from(Boolean::class.javaPrimitiveType, true)) }
                .build()
        )
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun typedNumberIsCalledThroughTelecom() {
        val sim = simAccount("SIM 1")
        // A single SIM set as the default outgoing account means the call is placed without a
        // SIM-choice dialog.
        telecom.setDefaultOutgoingPhoneAccount("tel", sim)
        val dialpad = dialpadFromMain()
        dialpad.type("5551234")
        assertEquals("5551234", dialpad.input())
        dialpad.findViewById<View>(R.id.dialpad_root).screenshot("J6-dialpad")
        dialpad.findViewById<View>(R.id.dialpad_call_button).touch()
        idle()
        // The call goes out as a tel: URI of the typed digits, with the SIM's handle in the
        // extras, and the number is kept as the last called one.
        assertEquals(Uri.fromParts("tel", "5551234", null), telecom.lastOutgoingCall.address)
        assertEquals(sim, telecom.lastOutgoingCall.extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
        assertEquals("5551234", app.config.lastCalledNumber)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun t9DigitsListTheMatchingContactsAndTapCallsOne() {
        telecom.setDefaultOutgoingPhoneAccount("tel", simAccount("SIM 1"))
        // Three contacts, two of whose names start with "Ma" and one with "Ca".
        seedContact("Maria Lopez", "555-0100")
        seedContact("Mark Twain", "555-0199")
        seedContact("Carol Jones", "555-0122")
        val dialpad = dialpadFromMain()
        // On the standard keypad M is on 6 and A on 2, so "62" matches the two "Ma" names. "Carol"
        // starts with 2 2 and drops out.
        dialpad.type("62")
        val list = dialpad.findViewById<RecyclerView>(R.id.dialpad_list)
        assertEquals(listOf("Maria Lopez", "Mark Twain"), (list.adapter as DialpadAdapter).contacts.map { it.name })
        // Tapping the first match calls its stored number, dash included.
        list.tapItem(0)
        dialpad.findViewById<View>(R.id.dialpad_root).screenshot("J6-dialpad-t9")
        assertEquals(Uri.fromParts("tel", "555-0100", null), telecom.lastOutgoingCall.address)
    }

    @Test
    fun telLinkOpensTheDialpadWithTheNumber() {
        // %2A and %23 are percent-encoded '*' and '#', so the dialpad must show the decoded
        // "*123#".
        val link = Intent(Intent.ACTION_DIAL, Uri.parse("tel:%2A123%23"))
        // The manifest routes the link to the dialpad.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        // The link is aimed at the activity the manifest's filter resolved to, which the helper
        // checks is DialpadActivity.
        val dialpad = open(Intent(link).setClassName(target.packageName, target.name))
        assertEquals("*123#", dialpad.input())
    }

    @Test
    fun longPressesGivePlusAndClearAndDeleteRemovesOneChar() {
        val dialpad = dialpadFromMain()
        dialpad.type("12")
        // Long-pressing the zero holder appends '+'.
        dialpad.findViewById<View>(R.id.dialpad_0_holder).performLongClick()
        assertEquals("12+", dialpad.input())
        // A short touch on the clear key removes one character and a 1000 ms hold clears them all.
        dialpad.findViewById<View>(R.id.dialpad_clear_char).touch()
        assertEquals("12", dialpad.input())
        dialpad.findViewById<View>(R.id.dialpad_clear_char).touch(holdMillis = 1000)
        assertEquals("", dialpad.input())
    }

    @Test
    fun withoutSimTheNoSimDialogShowsAndNoCallIsPlaced() {
        // With the SIM absent, pressing call places nothing and shows a dialog whose title view
        // must be visible with the title string.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        val dialpad = dialpadFromMain()
        dialpad.type("5551234")
        dialpad.findViewById<View>(R.id.dialpad_call_button).touch()
        idle()
        assertTrue(telecom.allOutgoingCalls.isEmpty())
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title)
        assertTrue(message.isShown && message.text.toString() == app.getString(R.string.title))
    }

    @Test
    fun severalSimsAskWhichOneAndTheRememberedChoiceIsUsedNextTime() {
        simAccount("SIM 1")
        // Two SIM accounts and no default outgoing account, so pressing call asks which SIM to
        // use.
        val second = simAccount("SIM 2")
        val dialpad = dialpadFromMain()
        dialpad.type("5550123")
        dialpad.findViewById<View>(R.id.dialpad_call_button).touch()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<CheckBox>(R.id.select_sim_remember).isChecked = true
        // Remember is ticked first, then the second radio button (index 1), which is SIM 2, is
        // clicked.
        dialog.findViewById<RadioGroup>(R.id.select_sim_radio_group).getChildAt(1).performClick()
        idle()
        assertEquals(second, telecom.lastOutgoingCall.extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
        // The same number again: no dialog, the remembered SIM.
        dialpad.findViewById<View>(R.id.dialpad_call_button).touch()
        idle()
        // The latest dialog is still the first one, so no new SIM-choice dialog appeared for the
        // second call.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        // Two calls in all, both through SIM 2.
        assertEquals(2, telecom.allOutgoingCalls.size)
        assertEquals(second, telecom.lastOutgoingCall.extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
    }

    @Test
    fun secretCodeGoesToTelephonyOnceTheAppIsTheDefaultDialer() {
        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        val dialpad = dialpadFromMain()
        // The dialer role is taken away but left available, so the app is not the default dialer
        // yet can ask for the role.
        roles.removeHeldRole(RoleManager.ROLE_DIALER)
        roles.addAvailableRole(RoleManager.ROLE_DIALER)
        // Typing the code while not holding the role sends nothing to telephony.
        dialpad.type("*#*#4636#*#*")
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        assertTrue(telephony.sentDialerSpecialCodes.isEmpty())
        // Not the default dialer: the role is asked for, and once granted the code is sent.
        val request = generateSequence { shadowOf(dialpad).nextStartedActivityForResult }.first { it.requestCode == 1005 }
        roles.addHeldRole(RoleManager.ROLE_DIALER)
        shadowOf(dialpad).receiveResult(request.intent, Activity.RESULT_OK, null)
        // Once the role is held and the request returns RESULT_OK, the digits between the code's
        // markers go to telephony.
        assertEquals(listOf("4636"), telephony.sentDialerSpecialCodes)
    }

    @Test
    fun addNumberToContactHandsTheTypedNumberToTheContactsApp() {
        val dialpad = dialpadFromMain()
        dialpad.type("5557777")
        val insert = Intent(Intent.ACTION_INSERT_OR_EDIT).setType("vnd.android.cursor.item/contact")
        // A contacts editor that resolves ACTION_INSERT_OR_EDIT for a contact item is registered
        // so the menu action has an activity to start.
        shadowOf(app.packageManager).addResolveInfoForIntent(insert, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "contacts"; name = "Editor"; applicationInfo = ApplicationInfo().apply { packageName = "contacts" } }
        })
        // clickMenuItem returns true when the screen handled the item.
        assertTrue(shadowOf(dialpad).clickMenuItem(R.id.add_number_to_contact))
        val started = shadowOf(dialpad).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, started.action)
        // The typed number reaches the editor in the Insert.PHONE extra.
        assertEquals("5557777", started.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }

    /** Taps the row at [position] as it shows in its window. */
    private fun RecyclerView.tapItem(position: Int) {
        // 300 ms of main-looper time lets pending layout and animation run, so the row is bound
        // and placed before it is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        findViewHolderForAdapterPosition(position)!!.itemView.touch()
    }

    @Test
    fun speedDialSetInSettingsIsCalledByLongPressOnAnEmptyInput() {
        telecom.setDefaultOutgoingPhoneAccount("tel", simAccount("SIM 1"))
        seedContact("Bob Smith", "555-0100")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        // The settings row starts ManageSpeedDialActivity, which is then built from that started
        // intent.
        settings.findViewById<View>(R.id.settings_manage_speed_dial_holder).performClick()
        val manageIntent = shadowOf(app).nextStartedActivity
        assertEquals(ManageSpeedDialActivity::class.java.name, manageIntent.component!!.className)
        val manage = Robolectric.buildActivity(ManageSpeedDialActivity::class.java, manageIntent).setup().get()
        // Key 3 (third row); the contact picker lists the contacts once they are read.
        waitFor("the picker's contacts") {
            // Each round dismisses any picker left open and taps row 2, key 3, again. The wait
            // ends once the picker's list has contacts, because they load in the background.
            ShadowDialog.getLatestDialog()?.dismiss()
            manage.findViewById<RecyclerView>(R.id.speed_dial_list).tapItem(2)
            ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.select_contact_list).adapter!!.itemCount > 0
        }
        // Picking the first contact, the only one seeded, assigns its number to key 3.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.select_contact_list).tapItem(0)

        val dialpad = dialpadFromMain()
        dialpad.type("5")
        // With "5" already typed, long-pressing 3 places no call, because speed dial only works on
        // an empty input.
        dialpad.findViewById<View>(R.id.dialpad_3).performLongClick()
        assertTrue(telecom.allOutgoingCalls.isEmpty())
        // The hold empties the input, so the next long press on 3 calls the speed-dial number
        // 555-0100.
        dialpad.findViewById<View>(R.id.dialpad_clear_char).touch(holdMillis = 1000)
        dialpad.findViewById<View>(R.id.dialpad_3).performLongClick()
        idle()
        assertEquals(Uri.fromParts("tel", "555-0100", null), telecom.lastOutgoingCall.address)
    }
}
