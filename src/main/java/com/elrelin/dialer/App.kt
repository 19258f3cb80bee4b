/*
 * Application class that sets up preferences, locale, theme assets and a global RxJava error
 * handler when the process starts. Its override of g checks a_5 against a fixed set of activity
 * types. For any of them it sets b and skips the inherited handling. For any other activity it
 * defers to super.g.
 */
package com.elrelin.dialer

import androidx.lifecycle.LifecycleOwner
import com.lanbenix.tormezo.AdsApplication
import com.elrelin.commons.extensions.applyEnglishLocale
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.dialer.activities.BackgroundImageActivity
import com.elrelin.dialer.activities.CallActivity
import com.elrelin.dialer.activities.CreateContactActivity
import com.elrelin.dialer.activities.IntroActivity
import com.elrelin.dialer.activities.SetDefaultActivity
import com.elrelin.dialer.activities.SplashActivity
import com.elrelin.dialer.activities.call_theme.CustomizeCallScreenActivity
import com.elrelin.dialer.extensions.SharedPrefsHelper
import com.yalantis.ucrop.UCropActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class App : AdsApplication() {

    override fun g(owner: LifecycleOwner) {
        a_5.toString()
        // The splash, call, intro, default-app, background, crop, call-screen customizer and
        // contact creation screens all take the first branch.
        if (a_5 is SplashActivity ||
            a_5 is CallActivity ||
            a_5 is IntroActivity ||
            a_5 is SetDefaultActivity ||
            a_5 is BackgroundImageActivity ||
            a_5 is UCropActivity ||
            a_5 is CustomizeCallScreenActivity ||
            a_5 is CreateContactActivity
        ) {
            b = true
        } else {
            super.g(owner)
        }
    }

    override fun onCreate() {
        super.onCreate()
        SharedPrefsHelper.getInstance().init(this)
        applyEnglishLocale()
        ThemeAssetManager.unregisterAssetPackListener(this, null)
        // Installed once per process, so errors RxJava cannot deliver to any subscriber go through
        // RxErrorConsumer instead of the default handler.
        RxJavaPlugins.setErrorHandler(RxErrorConsumer) // Đăng ký handler mặc định
    }
}
