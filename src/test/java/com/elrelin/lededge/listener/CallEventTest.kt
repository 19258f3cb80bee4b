/*
 * Drives the call path from start to finish under Robolectric. A phone-state broadcast reaches
 * CallEvent, which queues unique work named "StartSenderServiceWorker". The test then builds
 * CallService from the intent that work started and changes the shadow telephony call state, so
 * the service starts or stops MyWallpaperWindowMService. Each test begins with LedHost started and
 * the call switch on. Started and stopped services are read off the application shadow's queues,
 * and each nextStartedService call takes one entry off its queue.
 */
package com.elrelin.lededge.listener

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.elrelin.lededge.LedHost
import com.elrelin.lededge.ultis.SettingsPrefs
import com.elrelin.lededge.windowmanager.MyWallpaperWindowMService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** J25: a ringing call lights the screen edge until the call is answered or ends. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class CallEventTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks SettingsPrefs.getInstance again instead of holding one instance
     * for the whole test.
     */
    private val prefs get() = SettingsPrefs.getInstance(app)

    @Before
    fun host() {
        LedHost.start(app)
        // The call switch is on for every test; gatesKeepTheEdgeDark turns it off itself to check
        // that gate.
        prefs.setCall(true)
    }

    /**
     * The broadcast is limited to this package and carries only the ringing state, with no
     * incoming number.
     */
    private fun ring() = app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .setPackage(app.packageName).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))

    /** Runs the worker CallEvent queued, then CallService as the system starts it; returns the telephony shadow. */
    private fun startCallService(): org.robolectric.shadows.ShadowTelephonyManager {
        ring()
        LedHost.idle()
        // single() fails the test if the ring queued this unique work zero times or more than
        // once.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("StartSenderServiceWorker").get().single()
        // The work has already succeeded after one idle, so the worker has run by the time its
        // info is read.
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        val started = shadowOf(app).nextStartedService
        assertEquals(CallService::class.java.name, started.component!!.className)
        // The service gets created and one start command (flags 0, start id 1), as the system
        // would do after startService.
        val service = Robolectric.buildService(CallService::class.java, started).create().startCommand(0, 1).get()
        // The shadow comes from the service's own TelephonyManager, so setting its call state
        // drives listeners registered on that manager.
        return shadowOf(service.getSystemService(TelephonyManager::class.java))
    }

    @Test
    fun ringingShowsTheEdgeLightOverlayAndAnsweringStopsIt() {
        val telephony = startCallService()
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100")
        val overlay = shadowOf(app).nextStartedService
        assertEquals(MyWallpaperWindowMService::class.java.name, overlay.component!!.className)
        Robolectric.buildService(MyWallpaperWindowMService::class.java, overlay).create().startCommand(0, 1)
        LedHost.assertEdgeOnFourSides(app, "J25-call-edge")

        // The system lists the overlay service as running; answering the call stops it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, MyWallpaperWindowMService::class.java) }))
        // The stop is read from nextStoppedService, a queue kept apart from the started-service
        // queue.
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100")
        assertEquals(MyWallpaperWindowMService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun gatesKeepTheEdgeDark() {
        // The call switch off: the ring queues nothing.
        prefs.setCall(false)
        // With the switch off, no unique work of that name exists even after the main looper has
        // run.
        ring(); LedHost.idle()
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("StartSenderServiceWorker").get().isEmpty())
        prefs.setCall(true)
        // The service is started with the switch on again, so the quiet-hours and battery gates
        // below are checked inside CallService rather than at the receiver.
        val telephony = startCallService()

        // Quiet hours around now (crossing midnight when needed), DND on: the ring is ignored.
        val now = Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) * 100 + get(Calendar.MINUTE) }
        // Times are HHMM, so adding or subtracting 100 moves one hour: at 14:05 now is 1405,
        // giving start 1305 and stop 1505; at 00:30 now is 30, giving start (30+2400-100)%2400 =
        // 2330 and stop 130, a window that crosses midnight.
        prefs.setDnd(true); prefs.setDndStart((now + 2400 - 100) % 2400); prefs.setDndStop((now + 100) % 2400)
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100")
        // The CallService start was already taken off the queue, so null means this ring started
        // nothing.
        assertNull(shadowOf(app).nextStartedService)
        prefs.setDnd(false)

        // Battery at or under the threshold: no overlay either.
        prefs.setBattery(80)
        // Returns the line to idle so the following RINGING is a new ring, as on a real phone.
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, "")
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100")
        assertNull(shadowOf(app).nextStartedService)
    }
}
