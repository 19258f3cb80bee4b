/*
 * Feeds hand-built SMS_RECEIVED intents straight into the SMSEvent receiver that the manifest
 * declares, then checks what it starts. That is the edge overlay service, or LockScreenActivity
 * showing the message text when the keyguard shadow reports restricted input. Each test starts
 * LedHost with the SMS switch on. receiveSms turns hex PDU strings into the byte arrays the "pdus"
 * extra holds, and idles the main looper after delivery so queued starts show up on the
 * application shadow.
 */
package com.elrelin.lededge.listener

import android.app.KeyguardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.elrelin.lededge.AppResources.ViewIds
import com.elrelin.lededge.LedHost
import com.elrelin.lededge.activities.LockScreenActivity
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

/** J27: an incoming SMS lights the edge through SMSEvent. */
@RunWith(RobolectricTestRunner::class)
class SMSEventTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = SettingsPrefs.getInstance(app)

    @Before
    fun host() {
        LedHost.start(app)
        // The SMS switch is on for every test; the last test turns it off itself.
        prefs.setSms(true)
    }

    /**
     * The system's SMS_RECEIVED broadcast carrying [pdus] (by default "hellohello" from +15550100000), delivered to the receiver the
     * manifest declares for it (Robolectric does not route this BROADCAST_SMS-guarded broadcast itself).
     */
    private fun receiveSms(vararg pdus: String = arrayOf("00040B915155100000F0000099309251619580" + "0AE8329BFD4697D9EC37")) {
        // Each hex string is split into two-character pairs, each parsed in base 16 as one byte:
        // "ff" gives 255, which toByte wraps to -1.
        val bytes = pdus.map { pdu -> pdu.chunked(2).map { it.toInt(16).toByte() }.toByteArray() }
        // The pdus extra is an Object array of byte arrays, one per message part, and "3gpp" names
        // their encoding.
        val intent = Intent("android.provider.Telephony.SMS_RECEIVED").setPackage(app.packageName)
            .putExtra("pdus", bytes.toTypedArray<Any>()).putExtra("format", "3gpp")
        // single() fails unless exactly one manifest receiver matches the intent; its class is
        // then loaded by name and given the intent directly.
        val receiver = app.packageManager.queryBroadcastReceivers(intent, 0).single().activityInfo.name
        (Class.forName(receiver).getDeclaredConstructor().newInstance() as SMSEvent).onReceive(app, intent)
        // Idling lets the starts the receiver queued reach the shadow's queues before the tests
        // read them.
        LedHost.idle()
    }

    @Test
    fun anSmsLightsTheEdge() {
        receiveSms()
        val overlay = shadowOf(app).nextStartedService
        assertEquals(MyWallpaperWindowMService::class.java.name, overlay.component!!.className)
        // The overlay service is built from the started intent and run through create and one
        // start command; its window views are then searched for the edge light.
        Robolectric.buildService(MyWallpaperWindowMService::class.java, overlay).create().startCommand(0, 1)
        assertTrue(LedHost.overlayViews(app).any { it.findViewById<View>(ViewIds.edge_light_view) != null })
    }

    @Test
    fun aMessageDeliveredInTwoPartsShowsBothPartsInOrder() {
        // The shadow keyguard's restricted-input flag is what leads to LockScreenActivity being
        // started here.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setinRestrictedInputMode(true)
        // "see you " and "at noon": parts 1 and 2 of one concatenated message from the same sender.
        receiveSms(
            "00440B915155100000F0000099309251619580" + "0F0500032A0201E6E53228FFAE8300",
            "00440B915155100000F0000099309251619580" + "0E0500032A0202C27490FBFD7603")
        // Only one activity start is read, so both parts must give a single LockScreenActivity
        // whose label joins them in part order.
        val screen = Robolectric.buildActivity(LockScreenActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("see you at noon", screen.findViewById<TextView>(ViewIds.edgeItemLabel2).text.toString())
    }

    @Test
    fun onTheLockScreenTheMessageIsShownAndQuietHoursOrTheSwitchKeepItDark() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setinRestrictedInputMode(true)
        receiveSms()
        val lock = shadowOf(app).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, lock.component!!.className)
        val screen = Robolectric.buildActivity(LockScreenActivity::class.java, lock).setup().get()
        assertEquals("hellohello", screen.findViewById<TextView>(ViewIds.edgeItemLabel2).text.toString())

        // Quiet hours all day long with DND on, then the SMS switch off: nothing more starts.
        prefs.setDnd(true); prefs.setDndStart(0); prefs.setDndStop(2359)
        // The window 0 to 2359 covers every HHMM time of day, so this ring falls in quiet hours
        // whatever the clock says.
        receiveSms()
        prefs.setDnd(false); prefs.setSms(false)
        receiveSms()
        // Both rings come before this one check, so it covers the quiet-hours ring and the
        // switch-off ring alike; the lock-screen start before them was already taken off the
        // queue.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
