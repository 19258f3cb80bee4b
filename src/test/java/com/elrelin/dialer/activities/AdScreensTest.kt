/*
 * Builds each listed screen in turn, each with the same phoneNumber extra, and idles the main
 * looper. It then checks that the screen has not finished itself and that its layout holds the ad
 * view id paired with it. One shared application and one Firebase and WorkManager setup serve
 * every screen in the loop.
 */
package com.elrelin.dialer.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.activities.call_theme.CallBackgroundImageActivity
import com.elrelin.dialer.activities.call_theme.CallBackgroundVideoActivity
import com.elrelin.dialer.activities.call_theme.CustomizeCallScreenActivity
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J30: the screens that hold a banner or a small native ad open and stay open on the ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class AdScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        // Done once before the loop; every screen in the list is built against the same setup.
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @Test
    fun everyScreenHoldingAnAdViewOpens() {
        // Most screens hold R.id.banner; IdentityActivity holds adsView and IntroActivity holds
        // adView, so a change of id in a layout must be mirrored here.
        val screens: List<Pair<Class<out Activity>, Int>> = listOf(
            SettingsActivity::class.java to R.id.banner, ThemeActivity::class.java to R.id.banner,
            BackgroundActivity::class.java to R.id.banner, SoundActivity::class.java to R.id.banner,
            CustomizeCallScreenActivity::class.java to R.id.banner, CallBackgroundImageActivity::class.java to R.id.banner,
            CallBackgroundVideoActivity::class.java to R.id.banner, ManageSpeedDialActivity::class.java to R.id.banner,
            CallHistoryActivity::class.java to R.id.banner, IdentityActivity::class.java to R.id.adsView,
            IntroActivity::class.java to R.id.adView, FontSizeActivity::class.java to R.id.banner,
            MainActivity::class.java to R.id.banner,
        )
        for ((cls, adView) in screens) {
            // Every screen gets the extra, so a screen that reads a phone number finds one.
            val intent = Intent(app, cls).putExtra("phoneNumber", "5550100")
            val screen = Robolectric.buildActivity(cls, intent).setup().get()
            // Idling runs work posted during setup, so a screen that finishes itself from posted
            // work is caught by the next line.
            shadowOf(Looper.getMainLooper()).idle()
            // The simple name is the assert message, which names the screen that failed.
            assertFalse(cls.simpleName, screen.isFinishing)
            assertNotNull(cls.simpleName, screen.findViewById<View>(adView))
        }
    }
}
