/*
 * Checks that NotificationService, once bound, reacts to a posted notification from an app on the
 * chosen list. It starts the edge overlay service, and it switches the torch when flash alerts are
 * on and a camera with a flash is registered on the shadow CameraManager. With the keyguard in
 * restricted input it starts LockScreenActivity showing the notification text. post builds a
 * StatusBarNotification by hand and calls onNotificationPosted directly. Each test starts LedHost
 * with notifications on and only "com.example.chat" chosen.
 */
package com.elrelin.lededge.service

import android.app.KeyguardManager
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Process
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.elrelin.lededge.AppResources.ViewIds
import com.elrelin.lededge.LedHost
import com.elrelin.lededge.activities.LockScreenActivity
import com.elrelin.lededge.ultis.SettingsPrefs
import com.elrelin.lededge.windowmanager.MyWallpaperWindowMService
import model.AppItem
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
import org.robolectric.shadows.ShadowCameraCharacteristics

/** J26: a notification from an app chosen in the LED edge settings lights the edge (and the torch). */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = SettingsPrefs.getInstance(app)

    @Before
    fun host() {
        LedHost.start(app)
        prefs.setNotification(true)
        // Only com.example.chat is listed, so posts from any other package must start nothing.
        prefs.setAppsList(arrayListOf(AppItem("Chat", "com.example.chat", null, true)))
    }

    /** The system's part: the listener is bound, and a notification another app posts is handed to it. */
    private fun post(pkg: String) {
        // A new service is created and bound for each post, as the system binds a notification
        // listener before delivering to it.
        val service = Robolectric.buildService(NotificationService::class.java).create().bind().get()
        // The lock-screen test reads this content text back; the title "Ann" is not what it
        // checks.
        val notification = NotificationCompat.Builder(app, "messages").setContentTitle("Ann").setContentText("See you at 8").build()
        // The constructor takes package, op package, id, tag, uid, initial pid, notification,
        // user, override group key and post time, so the tag and group key are null here.
        service.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 10123, 0, notification,
            Process.myUserHandle(), null, System.currentTimeMillis()))
    }

    @Test
    fun chosenAppLightsTheEdgeAndTheTorch() {
        // A phone with a flash, and the camera option on.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        // Camera "0" is added with FLASH_INFO_AVAILABLE set to true, so a search for a camera with
        // a flash finds one.
        val cameras = app.getSystemService(CameraManager::class.java)
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        })
        prefs.setFlashAlert(true)

        // Every torch change is recorded in order, so the list holds both switches on and switches
        // off.
        val torch = mutableListOf<Boolean>()
        // The callback is registered with a main-looper Handler, which is why the wait below idles
        // between sleeps.
        cameras.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(cameraId: String, enabled: Boolean) { torch += enabled }
        }, android.os.Handler(android.os.Looper.getMainLooper()))

        post("com.example.chat")
        val overlay = shadowOf(app).nextStartedService
        assertEquals(MyWallpaperWindowMService::class.java.name, overlay.component!!.className)
        Robolectric.buildService(MyWallpaperWindowMService::class.java, overlay).create().startCommand(0, 1)
        assertTrue(LedHost.overlayViews(app).any { it.findViewById<View>(ViewIds.edge_light_view) != null })
        // The strobe runs on its own thread: it switches the torch on, and leaves it off at the end.
        repeat(40) { if (!torch.contains(true)) { Thread.sleep(25); LedHost.idle() } }
        // The wait is at most 40 rounds of 25 ms, about one second; only the switch-on is
        // asserted, not the final off.
        assertTrue(torch.contains(true))
    }

    @Test
    fun onTheLockScreenTheLockScreenActivityShowsTheMessage() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setinRestrictedInputMode(true)
        post("com.example.chat")
        val lock = shadowOf(app).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, lock.component!!.className)
        val screen = Robolectric.buildActivity(LockScreenActivity::class.java, lock).setup().get()
        // The lock screen shows the notification's content text, not its title.
        assertEquals("See you at 8", screen.findViewById<TextView>(ViewIds.edgeItemLabel2).text.toString())
    }

    @Test
    fun appsNotChosenAndTheNotificationSwitchOffStayDark() {
        post("com.example.other")
        // Null proves the unlisted package started no service.
        assertNull(shadowOf(app).nextStartedService)
        prefs.setNotification(false)
        // Turned off after setup, the switch alone keeps even the chosen app dark.
        post("com.example.chat")
        assertNull(shadowOf(app).nextStartedService)
    }
}
