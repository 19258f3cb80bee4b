package com.elrelin.dialer.tmpmain

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.activities.IdentityActivity
import com.elrelin.dialer.activities.MainActivity
import com.elrelin.dialer.activities.SetDefaultActivity
import com.elrelin.dialer.activities.SettingsActivity
import com.elrelin.dialer.fragments.RecentsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.AlertDialog as PlatformDialog
import androidx.appcompat.app.AlertDialog
import java.time.Duration

class FakeCallLog : ContentProvider() {
    companion object { val rows = ArrayList<Array<Any?>>() }
    private val cols = arrayOf(CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.CACHED_PHOTO_URI, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.PHONE_ACCOUNT_ID)
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val p = projection ?: cols
        val c = MatrixCursor(p)
        rows.forEach { r -> c.addRow(p.map { r[cols.indexOf(it)] }) }
        return c
    }
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val n = rows.size
        if (selection == null) rows.clear() else rows.removeAll { selectionArgs!!.contains(it[0].toString()) }
        return n - rows.size
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class MainPathTmpTest {
    private fun idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun mainTabsSearchAndClear() {
        val app = RuntimeEnvironment.getApplication()
        com.google.firebase.FirebaseApp.initializeApp(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        Robolectric.setupContentProvider(FakeCallLog::class.java, CallLog.AUTHORITY)
        FakeCallLog.rows.clear()
        FakeCallLog.rows.add(arrayOf(1, "5551234", "Alice", null, 1000L, 30, CallLog.Calls.INCOMING_TYPE, null))
        FakeCallLog.rows.add(arrayOf(2, "5559999", "Bob", null, 900L, 0, CallLog.Calls.MISSED_TYPE, null))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle(); idle()
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)
        assertEquals(3, pager.adapter!!.count)
        val recents = activity.findViewById<RecyclerView>(R.id.recents_list)
        println("TMP recents count=" + recents.adapter?.itemCount)
        assertEquals(2, recents.adapter!!.itemCount)
        shadowOf(activity).clickMenuItem(R.id.search); idle()
        activity.findViewById<android.widget.EditText>(R.id.toolbarSearch).setText("bob"); idle()
        println("TMP filtered=" + recents.adapter?.itemCount)
        assertEquals(1, recents.adapter!!.itemCount)
        activity.findViewById<View>(R.id.imgBackSearch).performClick(); idle()
        assertEquals(2, recents.adapter!!.itemCount)
        shadowOf(activity).clickMenuItem(R.id.clear_call_history); idle()
        val dialog = ShadowDialog.getLatestDialog()
        println("TMP dialog=" + dialog)
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle(); idle()
        println("TMP after clear rows=" + FakeCallLog.rows.size + " list=" + recents.adapter?.itemCount)
        assertEquals(0, FakeCallLog.rows.size)
        assertEquals(0, recents.adapter!!.itemCount)
        // settings
        shadowOf(activity).clickMenuItem(R.id.settings); idle()
        val next = shadowOf(activity).nextStartedActivityForResult
        println("TMP settings intent=" + next?.intent)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, next.intent).setup().get(); idle()
        println("TMP settings ok " + settings.isFinishing)
    }

    @Test
    fun setDefaultAndIdentity() {
        val app = RuntimeEnvironment.getApplication()
        val sd = Robolectric.buildActivity(SetDefaultActivity::class.java, Intent().putExtra("first_from_intro", true)).setup().get(); idle()
        println("TMP setdefault finishing=" + sd.isFinishing)
        sd.findViewById<View>(R.id.btnSetDefault)?.performClick(); idle()
        println("TMP setdefault started=" + shadowOf(sd).nextStartedActivityForResult?.intent)
        val id = Robolectric.buildActivity(IdentityActivity::class.java).setup().get(); idle()
        id.findViewById<android.widget.EditText>(R.id.edtName).setText("Ann")
        id.findViewById<View>(R.id.btnFinish).performClick(); idle()
        println("TMP name=" + app.config.userName + " next=" + shadowOf(id).nextStartedActivity)
        assertEquals("Ann", app.config.userName)
    }
}
