/*
 * Opens PurchaseActivity from SettingsActivity's pro row and reads the ThemeActivity banner, which
 * follows the purchase state kept by BillingManager. host sets up Firebase and a test WorkManager
 * before each test. After each test, unpaid clears the test purchase flag for premium_yearly_39.
 * Because BillingManager is called as a process-wide object, a flag set to owned in one test would
 * otherwise carry into the next. themeBanner builds a fresh ThemeActivity, so the visibility it
 * returns reflects the state at the moment of the call.
 */
package com.elrelin.dialer.activities

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import com.elrelin.dialer.HostTaskStackBuilder
import com.google.firebase.FirebaseApp
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.PurchaseStore
import com.lanbenix.tormezo.AdsConfig
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/** J13: the purchase screen from the settings row; billing answers unpaid and the premium gates stay closed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class PremiumPurchaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @After
    fun unpaid() = BillingManager.setPurchasedForTest("premium_yearly_39", false)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun themeBanner(): Int {
        // A new screen on each call, so the banner is decided from the purchase state at this
        // moment rather than from an earlier build.
        val theme = Robolectric.buildActivity(ThemeActivity::class.java).setup().get().also { idle() }
        return theme.findViewById<View>(R.id.banner).visibility
    }

    @Test
    fun purchaseScreenShowsThePlansAndAPurchaseComesBackUnpaid() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.settings_pro_holder).performClick()
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get().also { idle() }
        // The plan prices appear inside the radio button labels, and contains tolerates other text
        // around them.
        assertTrue(purchase.findViewById<RadioButton>(R.id.rb_yearly).text.contains("$39.99"))
        assertTrue(purchase.findViewById<RadioButton>(R.id.rb_weekly).text.contains("$14.99"))

        purchase.findViewById<View>(R.id.btn_purchase).performClick()
        idle()
        // The purchase error dialog; nothing is bought and every gate stays closed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Checks four separate places that hold purchase state: the billing purchase list,
        // PurchaseStore, AdsConfig and the banner shown on the theme screen.
        assertTrue(BillingManager.getPurchases().isEmpty())
        assertFalse(PurchaseStore.isPremium(app))
        assertFalse(AdsConfig.isPurchased)
        assertEquals(View.VISIBLE, themeBanner())
    }

    @Test
    fun onlyAnOwnedPlanHidesTheThemeScreensBanner() {
        // Marks the yearly plan as owned without going through the purchase screen.
        BillingManager.setPurchasedForTest("premium_yearly_39", true)
        assertEquals(View.GONE, themeBanner())
    }
}
