/*
 * Drives the app's CallService through a ringing call built by hand, with Robolectric shadows
 * playing the part of Telecom, the power and keyguard state, notifications, audio, the camera
 * torch and the phone state. Each test makes a Call whose adapter records what the app sends to
 * Telecom into telecom, adds it to the service, moves it through states with setState, then reads
 * back the notification, the CallActivity the service starts, the missed-call count or the torch.
 * The number 5551234 resolves to a name through SeededContacts, registered in host(), and waitFor
 * keeps idling the main looper because the name lookup and notification arrive from other threads.
 */
package com.elrelin.dialer.services

import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.provider.ContactsContract
import android.provider.ContactsContract.PhoneLookup
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallAdapter
import android.telecom.Phone
import android.telephony.TelephonyManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.internal.telecom.IInCallAdapter
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.activities.CallActivity
import com.elrelin.dialer.helpers.SpamCallManager
import com.elrelin.dialer.models.SpamCallType
import com.elrelin.dialer.PHONE
import com.elrelin.dialer.screenshot
import com.elrelin.dialer.touch
import com.elrelin.dialer.receivers.CallActionReceiver
import com.elrelin.lededge.flash.FlashStrobe
import com.elrelin.lededge.ultis.SettingsPrefs
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.shadows.ShadowCall
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Contacts as the system's provider answers a phone lookup: the seeded name of a number. */
class SeededContacts : ContentProvider() {
    override fun onCreate() = true
    /**
     * Answers every query with a cursor of the requested columns, or only DISPLAY_NAME when no
     * projection is given. A row is added only when the first path segment is phone_lookup and the
     * last is a seeded number, with the name in DISPLAY_NAME and empty strings in the other
     * columns; e.g. .../phone_lookup/5551234 gives one row with Bob Caller, any other number an
     * empty cursor.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val columns = projection ?: arrayOf(PhoneLookup.DISPLAY_NAME)
        val cursor = MatrixCursor(columns)
        val name = NAMES[uri.lastPathSegment].takeIf { uri.pathSegments.first() == "phone_lookup" }
        if (name != null) cursor.addRow(columns.map { if (it == PhoneLookup.DISPLAY_NAME) name else "" })
        return cursor
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    /**
     * Keys are numbers as they appear in the URI's last path segment; values are the names a
     * lookup returns.
     */
    companion object { val NAMES = mapOf("5551234" to "Bob Caller") }
}

/** J7 and J28: a call that Telecom hands to the app's InCallService. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class CallServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /** What reached Telecom through the call's adapter: method name and arguments after the call id. */
    private val telecom = CopyOnWriteArrayList<String>()

    @Before
    fun host() {
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Registers SeededContacts under the contacts authority, so the app's lookups of the
        // caller's number are answered by it.
        Robolectric.setupContentProvider(SeededContacts::class.java, ContactsContract.AUTHORITY)
        // Clears the shared strobe instance a previous test may have left, so the flash test
        // starts with no strobe.
        FlashStrobe.instance = null
    }

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The caller's name and the notification come from background threads. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Each round idles the main looper so posted callbacks run, then checks; 200 rounds with
        // 20 ms sleeps give roughly four seconds before the test fails.
        repeat(200) { idle(); if (done()) return; Thread.sleep(20) }
        fail("timed out waiting for $what")
    }

    /** Accept/decline, spam block, the call's controls, keypad: what shows when. */
    private val controls = listOf(
        R.id.call_accept, R.id.call_decline, R.id.caller_spam_label, R.id.call_toggle_microphone, R.id.call_dialpad,
        R.id.call_toggle_speaker, R.id.call_end, R.id.dialpad_5,
    )

    /**
     * isShown is true only when the view and all its ancestors are visible and it is attached to a
     * window, so a control hidden by a parent layout counts as not shown.
     */
    private fun Activity.shows(id: Int) = findViewById<View>(id).isShown

    /** The phone rings with the screen off and locked: the service starts the call screen. */
    private fun ringOnALockedPhone(service: CallService, call: Call): CallActivity {
        // Screen off and keyguard locked is the case in which the test expects the service to
        // launch CallActivity itself; the name appearing in the notification also shows the
        // contact lookup has finished.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        service.onCallAdded(call)
        waitFor("the call notification") { callerNameInNotification() == "Bob Caller" }
        // The launch is only recorded by the shadow, so the activity is built from that intent and
        // taken through create, start and resume.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
    }

    private fun ringingCall(): Call {
        // A dynamic proxy plays Telecom's side of the adapter: the Object methods get fixed
        // answers so the proxy can be hashed, compared and printed, and every other call is
        // recorded as its name plus the arguments after the call id, e.g. answerCall("call-1", 0)
        // becomes "answerCall 0". Returning null suits the adapter's void methods.
        val adapter = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { _, m, args ->
            when (m.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> "adapter"
                else -> null.also { telecom += (listOf(m.name) + args.orEmpty().drop(1).map { "$it" }).joinToString(" ") }
            }
        } as IInCallAdapter
        // Call's constructor is not public, so it is called by reflection with no Phone, the id
        // call-1, the recording adapter and the app's package name.
        val call = ReflectionHelpers.callConstructor(
            Call::class.java, from(Phone::class.java, null), from(String::class.java, "call-1"),
            from(InCallAdapter::class.java, InCallAdapter(adapter)), from(String::class.java, app.packageName),
            from(Int::class.javaPrimitiveType, 35),
        )
        // Starts as ringing without firing callbacks, as the call is when Telecom first hands it
        // over.
        return call.apply { setState(Call.STATE_RINGING) }
    }

    /** Telecom moves the call to a new state, as seen through its details and callbacks. */
    private fun Call.setState(state: Int, notify: Boolean = false) {
        // Both the shadow's state and its details are replaced so either reads the same; the
        // details always say incoming from tel:5551234, the number SeededContacts knows.
        val shadow = Shadow.extract<ShadowCall>(this)
        shadow.setState(state)
        shadow.setDetails(
            CallDetailsBuilder.newBuilder().setState(state).setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setHandle(Uri.fromParts("tel", "5551234", null)).build(),
        )
        // Only with notify do registered Call.Callback listeners hear of the change, which is what
        // moves the service and the call screen on.
        if (notify) shadow.triggerStateChanged(state)
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Inflates the notification's expanded RemoteViews into a throwaway parent to read the name
     * shown; null while there is no notification, expanded view or name view.
     */
    private fun callerNameInNotification() = notifications().firstOrNull()?.bigContentView?.apply(app, FrameLayout(app))
        ?.findViewById<TextView>(R.id.notification_caller_name)?.text?.toString()

    /** Taps a button of the posted notification: the broadcast its pending intent sends. */
    private fun tapInNotification(id: Int): Intent {
        // single() fails the test if more than one notification is posted; clicking the inflated
        // button fires its pending intent, which the shadow records as a broadcast, and the test
        // hands that intent to CallActionReceiver itself.
        notifications().single().bigContentView.apply(app, FrameLayout(app)).findViewById<View>(id).performClick()
        return shadowOf(app).broadcastIntents.last()
    }

    /**
     * Native graphics lets screenshot() render real pixels of the call layout. The test follows
     * one call from ringing on a locked phone through answer, mute, speaker and keypad to hang-up,
     * checking at each state which controls show and what reached Telecom.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ringingCallShowsNotificationAndCallScreenWhoseButtonsReachTheCall() {
        val service = Robolectric.buildService(CallService::class.java).create().get()
        val call = ringingCall()
        val screen = ringOnALockedPhone(service, call)
        val name = screen.findViewById<TextView>(R.id.caller_name_label)
        waitFor("the caller's name") { name.text.toString() == "Bob Caller" }
        // Ringing: only accept and decline; nobody reported the number, so no spam block.
        assertEquals(listOf(R.id.call_accept, R.id.call_decline), controls.filter { screen.shows(it) })
        screen.findViewById<View>(R.id.call_layout).screenshot("J7-call-ringing")

        screen.findViewById<View>(R.id.call_accept).touch()
        // The adapter's answerCall carries the video state after the call id; 0 is audio only.
        assertTrue(telecom.toString(), "answerCall 0" in telecom)
        call.setState(Call.STATE_ACTIVE, notify = true)
        val status = screen.findViewById<TextView>(R.id.call_status_label)
        waitFor("the call timer") { status.text.toString() == "00:01" }
        // drop(3).dropLast(1) leaves microphone, keypad, speaker and end: no accept, decline or
        // spam label, and the keypad's digits hidden.
        assertEquals(controls.drop(3).dropLast(1), controls.filter { screen.shows(it) })
        screen.findViewById<View>(R.id.call_layout).screenshot("J7-call-ongoing")

        val audio = app.getSystemService(AudioManager::class.java)
        screen.findViewById<View>(R.id.call_toggle_microphone).touch()
        screen.findViewById<View>(R.id.call_toggle_speaker).touch()
        // Mute and speaker must reach both the service's call audio state and the platform
        // AudioManager.
        assertTrue(service.callAudioState.isMuted && audio.isMicrophoneMute)
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.callAudioState.route)
        assertTrue(audio.isSpeakerphoneOn)

        // The keypad shows only when asked, in place of the controls.
        screen.findViewById<View>(R.id.call_dialpad).touch()
        assertEquals(listOf(R.id.dialpad_5), controls.filter { screen.shows(it) })
        screen.findViewById<View>(R.id.dialpad_5).touch()
        // A key press must send a tone start with its digit and then a stop.
        assertTrue(telecom.toString(), "playDtmfTone 5" in telecom && "stopDtmfTone" in telecom)
        screen.findViewById<View>(R.id.dialpad_close).touch()

        screen.findViewById<View>(R.id.call_end).touch()
        assertTrue(telecom.toString(), "disconnectCall" in telecom)
        call.setState(Call.STATE_DISCONNECTED, notify = true)
        service.onCallRemoved(call)
        // Advances the looper three seconds to give the screen time to close after the call ends;
        // it must be finishing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(screen.isFinishing)
        waitFor("the notification to go") { notifications().isEmpty() }
        // An answered call leaves the missed-call count at zero.
        assertEquals(0, app.config.missedCallCount)
    }

    /**
     * Back on the call screen only finishes the activity: the whole teardown down to destroy must
     * send no disconnectCall, so the call keeps running.
     */
    @Test
    fun backDuringAnActiveCallLeavesTheCallRunningWhenTheScreenIsDestroyed() {
        val service = Robolectric.buildService(CallService::class.java).create().get()
        val call = ringingCall()
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        service.onCallAdded(call)
        waitFor("the call notification") { callerNameInNotification() == "Bob Caller" }
        // The controller is kept rather than the activity, so the test can drive the lifecycle
        // down to destroy below.
        val screen = Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        screen.get().findViewById<View>(R.id.call_accept).touch()
        call.setState(Call.STATE_ACTIVE, notify = true)
        idle()

        screen.get().onBackPressed()
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
        idle()
        assertFalse(telecom.toString(), "disconnectCall" in telecom)
    }

    @Test
    fun aNumberThatWasReportedRingsWithTheSpamBlock() {
        // The report is added before the call rings; waitFor below keeps idling until the label
        // shows, which covers the store's asynchronous write and read.
        SpamCallManager.addSpamReport(app, "5551234", "Bank", SpamCallType.SCAM, 0L, "", {}, {})
        val screen = ringOnALockedPhone(Robolectric.buildService(CallService::class.java).create().get(), ringingCall())
        waitFor("the spam block") { screen.shows(R.id.caller_spam_label) }
        // The label text must be the one for the reported type, SCAM.
        assertEquals(app.getString(R.string.spam_label_scam), screen.findViewById<TextView>(R.id.caller_spam_label).text.toString())
    }

    /**
     * With the screen left on, the service must post a notification whose full-screen intent opens
     * CallActivity, and its accept action must both answer and open the call screen.
     */
    @Test
    fun onALitScreenTheRingingNotificationCarriesTheCallScreenAndItsAcceptAnswers() {
        val service = Robolectric.buildService(CallService::class.java).create().get()
        service.onCallAdded(ringingCall())
        waitFor("the call notification") { callerNameInNotification() == "Bob Caller" }
        val notification = notifications().single()
        assertEquals(CallActivity::class.java.name, shadowOf(notification.fullScreenIntent).savedIntent.component!!.className)

        CallActionReceiver().onReceive(app, tapInNotification(R.id.notification_accept_call))
        assertTrue(telecom.toString(), "answerCall 0" in telecom)
        assertEquals(CallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun onlyARingTheCallerEndsCountsAsMissed() {
        val service = Robolectric.buildService(CallService::class.java).create().get()
        // Declined from the notification's decline action: rejected, not missed.
        val declined = ringingCall()
        service.onCallAdded(declined)
        waitFor("the call notification") { notifications().isNotEmpty() }
        CallActionReceiver().onReceive(app, tapInNotification(R.id.notification_decline_call))
        // rejectCall carries, after the call id, whether to send a text message and the message:
        // false and null, a plain rejection.
        assertTrue(telecom.toString(), "rejectCall false null" in telecom)
        declined.setState(Call.STATE_DISCONNECTED, notify = true)
        service.onCallRemoved(declined)
        assertEquals(0, app.config.missedCallCount)

        // The caller hangs up while it rings: one missed call.
        val missed = ringingCall()
        service.onCallAdded(missed)
        // Disconnecting straight from ringing, with neither answer nor reject sent, is the case
        // that must count as missed.
        missed.setState(Call.STATE_DISCONNECTED, notify = true)
        service.onCallRemoved(missed)
        assertEquals(1, app.config.missedCallCount)
    }

    @Test
    fun flashAlertStrobesTheTorchWhileRingingAndStopsOnAnswer() {
        // The device gets a camera 0 with a flash unit, and a torch callback records every torch
        // mode change in order.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val cameras = app.getSystemService(CameraManager::class.java)
        val flash = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera("0", flash)
        val torch = CopyOnWriteArrayList<Boolean>()
        cameras.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(cameraId: String, enabled: Boolean) { torch += enabled }
        }, null)

        // Only creating the service is needed: the rest of the test drives it through the phone's
        // call state, not through onCallAdded.
        Robolectric.buildService(CallService::class.java).create()
        val phone = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // With the alert off the torch stays untouched.
        SettingsPrefs.getInstance(app).setFlashAlert(false)
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234")
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "")
        assertTrue(torch.isEmpty())

        SettingsPrefs.getInstance(app).setFlashAlert(true)
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234")
        waitFor("the torch") { true in torch }
        // Going off-hook, as when the call is answered, must stop the strobe and leave the torch
        // off.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5551234")
        waitFor("the strobe to stop") { !FlashStrobe.getInstance().isRunning }
        assertFalse(shadowOf(cameras).getTorchMode("0"))
    }
}
