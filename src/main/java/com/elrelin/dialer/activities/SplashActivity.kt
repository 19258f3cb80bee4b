/*
 * Shows the launch screen and decides when to move on to the intro screen. Remote config and cloud
 * config load on a background thread. A returning user skips consent and goes straight on. A new
 * user goes through ad consent, and the delayed runnable and the consent callbacks coordinate
 * through delayElapsed and consentFailed. The billing callback separately copies premium status,
 * free days and price into shared settings.
 */
package com.elrelin.dialer.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import com.lanbenix.billing.PurchaseStore
import com.lanbenix.tormezo.AdsConfig
import com.lanbenix.tormezo.AdsManager
import com.lanbenix.tormezo.ConsentManager
import com.elrelin.colordialer.R
import com.elrelin.commons.activities.BaseBillingActivity
import com.elrelin.dialer.extensions.AppPreferences
import com.elrelin.lededge.ultis.CloudConfigManager
import com.elrelin.lededge.ultis.DeviceChecker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.databinding.ActivitySplashBinding
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : BaseBillingActivity() {
    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    /**
     * Atomic, so initAds starts the SDK only once even though the direct check and both consent
     * callbacks can call it.
     */
    private val adsStarted = AtomicBoolean(false)
    private var delayElapsed = false
    private var consentFailed = false
    private lateinit var googleMobileAdsConsentManager: ConsentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs off the main thread so the config calls do not hold up the splash layout.
        Thread {
            setupRemoteConfig()
            CloudConfigManager.getInstance().downloadConfig(this)
        }.start()

        // If onboarding already done -> go straight to Intro (no consent here)
        if (AppPreferences.intro) {
            // This path starts ads without gathering consent and without the adsStarted guard.
            AdsManager.initialize(this, false, true, true)
            openIntroActivity()
            return
        }

        // Build the layout
        setContentView(binding.root)

        // Consent for onboarding
        googleMobileAdsConsentManager = ConsentManager.getInstance(this)
        googleMobileAdsConsentManager.gatherConsent(this, "", object : ConsentManager.Callback {
            override fun onConsentCompleted() {
                if (googleMobileAdsConsentManager.canInitAds()) initAds()
                // If consent completes before the 4-second delay, Intro is not opened here; the
                // delayed runnable opens it instead.
                if (delayElapsed) openIntroActivity()
            }
            override fun onConsentFailed() {
                consentFailed = true
                initAds()
                if (delayElapsed && !isFinishing) openIntroActivity()
            }
        })

        // When consent from an earlier session already allows ads, the SDK starts without waiting
        // for the callback; adsStarted stops the callback from starting it again.
        if (googleMobileAdsConsentManager.canInitAds()) {
            initAds()
        }

        // Intro opens no sooner than 4000 ms, and only if ads can be requested or consent has
        // failed; otherwise the consent callback opens it once the delay has passed.
        Handler(Looper.getMainLooper()).postDelayed({
            delayElapsed = true
            if (googleMobileAdsConsentManager.canRequestAds() || consentFailed) {
                openIntroActivity()
            }
        }, 4000)
    }

    private fun initAds() {
        // getAndSet returns the previous value, so only the first caller gets past this line.
        if (adsStarted.getAndSet(true)) return
        // Initialize SDK
        AdsManager.initialize(
            context = applicationContext,
            testMode = false,
            isShowAOA = true,
            isAnalytic = true
        ) { _, _ -> }
    }

    private fun setupRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600) // 1 hour
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults) // XML default

        // The flag is written only when the fetch succeeds; on failure DeviceChecker keeps its
        // previous value.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val isShowHalloween = remoteConfig.getBoolean("show_halloween_discount_2024")
                    DeviceChecker.getInstance().showHalloweenDiscount = isShowHalloween
                }
            }
    }

    private fun openIntroActivity() {
        startActivity(Intent(this, IntroActivity::class.java))
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }

    override fun getRootLayout(): LinearLayout = binding.root

    /**
     * Mirrors the billing result into the ads config and the purchase store. Only non-premium
     * users get the free-day count and the price of the "premium_weekly_14" product. The price is
     * rewritten each time the map emits, and it is skipped when the key is absent.
     */
    override fun onBillingSetupFinished() {
        AdsConfig.isPremium = isPremium()
        PurchaseStore.setPremium(this@SplashActivity, isPremium())
        if (!isPremium()) {
            AppPreferences.keyFreeDay = getFreeDays("premium_weekly_14")
            getPriceMap()?.observe(this) {
                it["premium_weekly_14"]?.let { priceString ->
                    AppPreferences.keyPricePro = getPriceText(priceString)
                }
            }
        }
    }
}
