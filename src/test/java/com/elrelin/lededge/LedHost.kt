package com.elrelin.lededge

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.lededge.ultis.SettingsPrefs
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The host's part for the LED-edge tests: what the device and its providers give the app. */
object LedHost {
    fun start(app: Application, batteryPercent: Int = 80) {
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // SettingsPrefs keeps the preferences of the first context it saw: a new test has a new Application.
        ReflectionHelpers.setStaticField(SettingsPrefs::class.java, "instance", null)
        ShadowSettings.setCanDrawOverlays(true)
        // The system's sticky battery broadcast, which the alert gates read.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, batteryPercent).putExtra(BatteryManager.EXTRA_SCALE, 100))
    }

    /** The views the app has added to the window manager (overlay windows). */
    fun overlayViews(context: android.content.Context): List<android.view.View> =
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(
            context.getSystemService(android.content.Context.WINDOW_SERVICE)).views

    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
