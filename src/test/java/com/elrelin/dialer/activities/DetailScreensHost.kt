package com.elrelin.dialer.activities

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.HostDeviceProviders
import com.elrelin.dialer.returningUser
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * What the detail-screen tests share: the host's part (Firebase, WorkManager, the device providers, the
 * granted permissions and dialer role of a returning user), seeding of contacts and calls, and opening
 * MainActivity on a tab to click a row, as the app is used.
 */
abstract class DetailScreensHost {
    protected val app = RuntimeEnvironment.getApplication()
    protected val resolver get() = app.contentResolver
    private lateinit var providers: HostDeviceProviders

    @After
    fun closeProviders() = providers.shutdown()

    @Before
    fun host() {
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        providers = HostDeviceProviders.install()
        returningUser(
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE
        )
    }

    /** Lets the screens' background threads finish and runs what they post to the main thread. */
    protected fun settle(rounds: Int = 15) = repeat(rounds) {
        Thread.sleep(40)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A contact with one raw contact, its name and the given Data rows (mimetype to columns). */
    protected fun seedContact(name: String, vararg rows: Pair<String, ContentValues>): Int {
        val raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        (listOf(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to ContentValues().apply { put("data1", name) }) + rows).forEach { (kind, values) ->
            resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues(values).apply {
                put(ContactsContract.Data.RAW_CONTACT_ID, raw)
                put(ContactsContract.Data.MIMETYPE, kind)
            })
        }
        return contactIdOf(raw)
    }

    private fun contactIdOf(raw: Long): Int = resolver.query(
        ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id"), "_id = ?", arrayOf(raw.toString()), null
    )!!.use { it.moveToFirst(); it.getInt(0) }

    protected fun phone(number: String, type: Int = CommonDataKinds.Phone.TYPE_MOBILE) =
        CommonDataKinds.Phone.CONTENT_ITEM_TYPE to ContentValues().apply { put("data1", number); put("data2", type) }

    protected fun seedCall(number: String, minutesAgo: Long, type: Int = CallLog.Calls.INCOMING_TYPE): Int =
        resolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, number)
            put(CallLog.Calls.DATE, System.currentTimeMillis() - minutesAgo * 60_000)
            put(CallLog.Calls.DURATION, 30)
            put(CallLog.Calls.TYPE, type)
        })!!.lastPathSegment!!.toInt()

    protected fun count(uri: android.net.Uri, selection: String? = null, vararg args: String): Int =
        resolver.query(uri, null, selection, args, null)!!.use { it.count }

    /** MainActivity opened on the given tab (0 recents, 1 contacts, 2 favourites), its list loaded. */
    protected fun openMainOnTab(tab: Int): MainActivity {
        app.config.defaultTab = tab
        mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        settle()
        // Drops what the start opened on top of it (the purchase offer), so the next started activity is the test's.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        return main
    }

    protected lateinit var mainScreen: ActivityController<MainActivity>

    /** Clicks the row at [position] (or its view [clickId]) of the list [listId] of MainActivity's tabs. */
    protected fun clickRow(main: MainActivity, listId: Int, position: Int = 0, clickId: Int = View.NO_ID): Intent {
        val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { (it.findViewById<RecyclerView>(listId)?.adapter?.itemCount ?: 0) > 0 }
        val row = rowOf(page.findViewById(listId), position)
        (if (clickId == View.NO_ID) row else row.findViewById(clickId)).performClick()
        return shadowOf(app).nextStartedActivity
    }

    /** The row view at [position] of [list], laid out at a phone's size (the generated layouts give lists no height). */
    protected fun rowOf(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    protected fun lastDialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** Answers yes to the app's ConfirmationDialog on top. */
    protected fun confirm() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

    protected fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
    }
}
