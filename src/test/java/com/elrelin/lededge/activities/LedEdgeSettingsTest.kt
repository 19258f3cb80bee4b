/*
 * Opens the LED edge settings screen through the dialer's main screen and Settings, then works
 * each of its switches and dialogs and checks what lands in SettingsPrefs, which permission or
 * system screen is requested, and that the duration dialog's test button lights the edge overlay.
 * Robolectric only records activities and services that are started, so open() and the test build
 * each from its recorded intent. LedHost.start gives each test a fresh SettingsPrefs, the overlay
 * permission and an 80 % battery.
 */
package com.elrelin.lededge.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import com.elrelin.colordialer.R
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.activities.SettingsActivity
import com.elrelin.dialer.returningUser
import com.elrelin.dialer.screenshot
import com.elrelin.dialer.touch
import com.elrelin.lededge.AppResources.ViewIds
import com.elrelin.lededge.LedHost
import com.elrelin.lededge.ultis.SettingsPrefs
import com.elrelin.lededge.windowmanager.MyWallpaperWindowMService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog

/** J23: the LED edge settings screen, opened from the dialer's settings row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HostTaskStackBuilder::class], qualifiers = "w360dp-h800dp-xxhdpi")
class LedEdgeSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() = LedHost.start(app)

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        // Asserts that the recorded intent targets the expected class before building the activity
        // from it through resume and letting its posted work run.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { LedHost.idle() }
    }

    /** Opens the LED edge screen the way a user does: dialer main screen → Settings → the LED edge row. */
    private fun openLedEdge(): MainActivity {
        returningUser()
        val main = Robolectric.buildActivity(com.elrelin.dialer.activities.MainActivity::class.java).setup().get()
        LedHost.idle()
        // Calls the activity's menu handler directly with the toolbar's settings item, as a tap on
        // that item would.
        main.onOptionsItemSelected(main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.settings))
        val settings = open(SettingsActivity::class.java, shadowOf(main).nextStartedActivity)
        settings.findViewById<View>(R.id.settings_led_edge).touch()
        // The returned MainActivity is the LED edge package's own, not the dialer's activity of
        // the same name.
        return open(MainActivity::class.java, shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun switchesAndDialogsStoreTheirValuesAndTheTestButtonLightsTheEdge() {
        val led = openLedEdge()
        led.window.decorView.screenshot("J23-led-edge-settings")
        val prefs = SettingsPrefs.getInstance(app)
        // The screen asks for the phone state; once granted, the call switch turns on and is stored.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(led).lastRequestedPermission.requestedPermissions[0])
        // Feeds the grant back with the request code the test passes; the screen must then turn
        // the call alert on and store it.
        led.onRequestPermissionsResult(5, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(prefs.isCall)

        // The camera switch must store the flash alert at once, before the CAMERA permission it
        // then asks for is answered.
        led.binding.switchCamera.touch()
        assertTrue(prefs.isFlashAlert)
        assertEquals(Manifest.permission.CAMERA, shadowOf(led).lastRequestedPermission.requestedPermissions[0])
        led.binding.switchOverlay.touch()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(led).nextStartedActivityForResult.intent.action)
        led.binding.switchNotification.touch()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(led).nextStartedActivityForResult.intent.action)
        assertTrue(prefs.isNotification)

        // Battery threshold dialog: progress 4 is 20 %.
        led.binding.textPercent.touch()
        val percent = ShadowDialog.getLatestDialog()
        percent.findViewById<SeekBar>(ViewIds.percent_seekbar).progress = 4
        percent.findViewById<View>(ViewIds.percent_ok).touch()
        assertEquals(20, prefs.battery)

        // Duration dialog: its test button lights the edge round the whole screen; OK stores 3 s.
        led.binding.textDuration.touch()
        val duration = ShadowDialog.getLatestDialog()
        // The assertions below tie progress 2 to 3 s, stored both as 3 and as 3000 ms.
        duration.findViewById<SeekBar>(ViewIds.duration_seekbar).progress = 2
        duration.findViewById<View>(ViewIds.duration_test).touch()
        // The test button starts the overlay service; its intent is only recorded, so the service
        // is built from it and run with startCommand, flags 0 and start id 1, to add its window.
        val overlay = shadowOf(app).nextStartedService
        assertEquals(MyWallpaperWindowMService::class.java.name, overlay.component!!.className)
        val service = Robolectric.buildService(MyWallpaperWindowMService::class.java, overlay).create().startCommand(0, 1).get()
        LedHost.assertEdgeOnFourSides(service, "J23-test-button-edge")
        duration.findViewById<View>(ViewIds.duration_ok).touch()
        assertEquals(3, prefs.times)
        assertEquals(3000, prefs.notificationTimes)

        // Manage apps: the chosen app is stored for the notification listener.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            android.content.pm.ResolveInfo().apply {
                // A launcher entry for one app, so the manage list has a known row to pick.
                activityInfo = android.content.pm.ActivityInfo().apply {
                    packageName = "com.example.chat"; name = "Main"
                    applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.chat" }
                }
            })
        led.binding.textManageApps.touch()
        val manage = open(ManageAppActivity::class.java, shadowOf(led).nextStartedActivity)
        val list = manage.findViewById<android.widget.ListView>(ViewIds.listView)
        // Finds the row by package name, not by position, since the list holds every launcher app
        // the package manager returns.
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as model.AppItem).packageName == "com.example.chat" }
        list.performItemClick(null, row, row.toLong())
        assertEquals(listOf("com.example.chat"), prefs.appsList.map { it.packageName })
    }

    /**
     * With the permission already granted and the call alert stored off, opening the screen must
     * leave it off in both the prefs and the switch.
     */
    @Test
    fun callAlertsTurnedOffStayOffWhenTheScreenOpensWithThePhonePermissionGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val prefs = SettingsPrefs.getInstance(app)
        prefs.setCall(false)
        val led = openLedEdge()
        assertFalse(prefs.isCall)
        assertFalse(led.binding.switchCall.isChecked)
    }
}
