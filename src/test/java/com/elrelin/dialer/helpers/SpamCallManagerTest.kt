/*
 * Checks SpamCallManager against a Firebase app hosted by Robolectric: how mergeReports turns a
 * list of reports into one verdict, and how adding, reading and removing reports go through the
 * store. Store calls finish on other threads and answer on the main looper, so each write or read
 * is followed by settle() before its result is checked.
 */
package com.elrelin.dialer.helpers

import android.os.Looper
import com.elrelin.dialer.models.SpamCallReport
import com.elrelin.dialer.models.SpamCallType
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rules of SpamCallManager: when reports count as spam, and whose report is removed. */
@RunWith(RobolectricTestRunner::class)
class SpamCallManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val number = "+12025550199"

    @Before
    fun host() {
        FirebaseApp.initializeApp(app)
    }

    /**
     * Gives asynchronous store work time to land: ten rounds of a 30 ms real sleep, each followed
     * by running the main looper 100 ms ahead, about 0.3 s of wall time and 1 s of looper time in
     * all.
     */
    private fun settle() = repeat(10) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Builds a report for the fixed number; its deviceId is "other-device" unless given, which the
     * second test relies on to tell that report from the one the manager adds for this device.
     */
    private fun report(type: SpamCallType, flagged: Boolean, name: String = "", device: String = "other-device") =
        SpamCallReport(number, name, device, type, 0L, "", isFlaggedByUser = flagged)

    @Test
    fun aLoneReportOfThisUserIsNotSpamButSeveralMergeByTheMostFrequentValues() {
        assertNull(SpamCallManager.mergeReports(app, emptyList(), number))
        assertNull(SpamCallManager.mergeReports(app, listOf(report(SpamCallType.SCAM, true)), number))
        val merged = SpamCallManager.mergeReports(app, listOf(
            report(SpamCallType.SCAM, true, "Bank"), report(SpamCallType.TELEMARKETING, true, "Shop"),
            report(SpamCallType.SCAM, true, "Bank")
        ), number)!!
        assertEquals(SpamCallType.SCAM, merged.type)
        assertEquals("Bank", merged.name)
        assertTrue(merged.isFlaggedByUser)
        // Reports read back from the store carry no flag, so one of them is enough.
        assertEquals(SpamCallType.OTHER, SpamCallManager.mergeReports(app, listOf(report(SpamCallType.OTHER, false)), number)!!.type)
    }

    @Test
    fun removeTakesOnlyThisDevicesReportOfTheNumber() {
        SpamCallManager.addSpamReport(app, number, "Bank", SpamCallType.SCAM, 0L, "", {}, {})
        // Writes a second report straight into the store, past the manager, so the removal below
        // has another device's report that it must leave in place.
        Firebase.firestore.collection("ColorPhone").document("spam_reports").collection("1").add(report(SpamCallType.OTHER, false))
        settle()
        var reports = emptyList<SpamCallReport>()
        SpamCallManager.getReportsForNumber(app, number) { reports = it }
        settle()
        assertTrue(SpamCallManager.isReportedByDevice(app, reports))

        var removed = 0
        SpamCallManager.removeSpamReport(app, number, { removed++ }, {})
        settle()
        SpamCallManager.getReportsForNumber(app, number) { reports = it }
        settle()
        assertEquals(1, removed)
        assertEquals(listOf("other-device"), reports.map { it.deviceId })
        assertFalse(SpamCallManager.isReportedByDevice(app, reports))
    }
}
