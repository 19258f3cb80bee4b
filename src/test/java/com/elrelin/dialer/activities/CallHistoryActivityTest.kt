/*
 * Drives the call-history screen the way a user reaches it, with Robolectric. The test seeds
 * call-log rows and a contact, walks from the contacts tab to the contact's detail screen and then
 * to its history. Each screen is built from the intent the previous one started. The second test
 * opens the screen straight from an intent that carries only a number. Assertions count the
 * call-log rows left behind, which shows which calls the screen listed and deleted.
 */
package com.elrelin.dialer.activities

import android.content.Intent
import android.provider.CallLog
import android.telephony.TelephonyManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.colordialer.R
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J8: a contact's call history, opened from its detail screen, lists its calls and deletes the chosen ones. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class CallHistoryActivityTest : DetailScreensHost() {

    @Test
    fun historyListsTheContactsCallsAndDeletesTheChosenOne() {
        seedContact("Ann Lee", phone("0901234567"))
        // Calls 10, 15 and 20 minutes old; the 15-minute one belongs to another number, so the
        // contact's history must list 2 of the 3 calls, incoming and outgoing alike.
        seedCall("0901234567", 10)
        seedCall("0907654321", 15)
        seedCall("0901234567", 20, CallLog.Calls.OUTGOING_TYPE)
        val detail = open(DetailContactActivity::class.java, clickRow(openMainOnTab(1), R.id.fragment_list))
        detail.findViewById<View>(R.id.tv_history).touch()
        // Touching the history label started the history screen, so it is taken from the app's
        // queue of started activities rather than built by hand.
        val history = open(CallHistoryActivity::class.java, shadowOf(app).nextStartedActivity)
        val list = history.findViewById<RecyclerView>(R.id.rc_call_history)
        assertEquals(2, list.adapter!!.itemCount)

        // The menu puts the list into edit mode, and clicking the first row's container selects
        // it. The delete label then opens a dialog whose delete button does the removal.
        shadowOf(history).clickMenuItem(R.id.edit_history)
        rowOf(list, 0).findViewById<View>(R.id.container_layout).performClick()
        history.findViewById<View>(R.id.tv_delete).touch()
        lastDialogView(R.id.tv_delete).performClick()
        // Only one call of the contact's number is removed and the other number's call stays, so 2
        // of the 3 seeded rows remain.
        assertEquals(1, count(CallLog.Calls.CONTENT_URI, "number = ?", "0901234567"))
        assertEquals(2, count(CallLog.Calls.CONTENT_URI))
        assertTrue(history.isFinishing)
    }

    @Test
    fun historyOfANumberAlsoListsItsCallsInInternationalForm() {
        // With the SIM country set to vn, the number stored in international form counts as the
        // same number as 0901234567, so 2 of the 3 calls show and 0907654321 does not.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("vn")
        seedCall("+84901234567", 10)
        seedCall("0901234567", 20)
        seedCall("0907654321", 30)
        val history = open(CallHistoryActivity::class.java,
            Intent(app, CallHistoryActivity::class.java).putExtra("phoneNumber", "0901234567"))
        assertEquals(2, history.findViewById<RecyclerView>(R.id.rc_call_history).adapter!!.itemCount)
    }
}
