package com.elrelin.lededge

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.dialer.screenshot
import com.elrelin.lededge.AppResources.ViewIds
import com.elrelin.lededge.ultis.DisplayUtils
import com.elrelin.lededge.ultis.SettingsPrefs
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    /** Whether any pixel of the band is drawn. */
    fun Bitmap.lit(xs: IntRange, ys: IntRange) = xs.any { x -> ys.any { y -> Color.alpha(getPixel(x, y)) > 0 } }

    /** The overlay's edge light fills the screen and lights all four sides, not the middle (screenshot [png]). */
    fun assertEdgeOnFourSides(context: android.content.Context, png: String) {
        idle()
        val window = overlayViews(context).single { it.findViewById<View>(ViewIds.edge_light_view) != null }
        val edge = window.findViewById<View>(ViewIds.edge_light_view)
        assertEquals(DisplayUtils.getScreenSize(context).toList(), listOf(edge.width, edge.height))
        val shot = window.screenshot(png)
        val (w, h) = shot.width to shot.height
        assertTrue("left", shot.lit(0..20, h / 3..h * 2 / 3))
        assertTrue("right", shot.lit(w - 21 until w, h / 3..h * 2 / 3))
        assertTrue("top", shot.lit(w / 3..w * 2 / 3, 0..20))
        assertTrue("bottom", shot.lit(w / 3..w * 2 / 3, h - 21 until h))
        assertFalse("middle", shot.lit(w / 2..w / 2, h / 2..h / 2))
    }
}
