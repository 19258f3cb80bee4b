/*
 * Runs with native graphics and uses the DetailScreensHost helpers for seeding, opening screens
 * and settling. The first test goes from a recents row to DetailRecentCallActivity, then to
 * ReportSpamActivity started for a result, and hands RESULT_OK back to the detail screen. The
 * second test opens the report screen directly with no active network. Both settle after the
 * report button, since the report completes only after the click returns.
 */
package com.elrelin.dialer.activities

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elrelin.colordialer.R
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** J12: reporting a recent caller as spam stores the report, and the number then shows as spam. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportSpamActivityTest : DetailScreensHost() {

    @Test
    fun reportFromTheRecentCallMakesTheNumberShowAsScam() {
        // With the SIM country set to "us", the 10-digit number is shown in international form:
        // 2025550123 becomes +12025550123, as the report field assertion expects.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")
        seedCall("2025550123", 5)
        val detail = open(DetailRecentCallActivity::class.java,
            clickRow(openMainOnTab(0), R.id.recents_list, clickId = R.id.item_recents_holder))
        val flag = detail.findViewById<TextView>(R.id.tv_spam_flag)
        assertEquals(View.GONE, flag.visibility)

        detail.findViewById<View>(R.id.tv_report).touch()
        // The request is kept so that its intent can be passed back to receiveResult below.
        val request = shadowOf(detail).nextStartedActivityForResult
        val report = open(ReportSpamActivity::class.java, request.intent)
        assertEquals("+12025550123", report.findViewById<EditText>(R.id.edt_phone_number).text.toString())
        report.findViewById<EditText>(R.id.edt_name).setText("Fake bank")
        report.findViewById<View>(R.id.rdb_scam).performClick()
        report.findViewById<View>(R.id.button_report).performClick()
        settle()
        assertTrue(report.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)

        // Robolectric records the report screen's result, but the detail screen only sees it once
        // receiveResult delivers it by hand.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, null)
        settle()
        assertEquals(View.VISIBLE, flag.visibility)
        assertEquals(app.getString(R.string.spam_label_scam), flag.text)
        // The name typed into the report becomes the name the detail screen shows for the number.
        assertEquals("Fake bank", detail.findViewById<TextView>(R.id.tv_name_contact).text)
        // Reported by this device: the report button now removes the report.
        assertEquals(app.getString(R.string.mark_as_not_spam), detail.findViewById<TextView>(R.id.tv_report).text)
    }

    @Test
    fun offlineReportShowsTheFailureAndKeepsTheScreenOpen() {
        // A null active network info makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val report = open(ReportSpamActivity::class.java,
            Intent(app, ReportSpamActivity::class.java).putExtra("phoneNumber", "2025550177"))
        report.findViewById<View>(R.id.button_report).performClick()
        settle()
        assertEquals(app.getString(R.string.report_fail), ShadowToast.getTextOfLatestToast())
        // After the failure toast, the report screen is not finishing.
        assertFalse(report.isFinishing)
    }
}
