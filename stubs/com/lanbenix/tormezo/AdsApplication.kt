// Stand-in for the maker's ads module (com.lanbenix.tormezo), which cannot be had: only the members this
// app calls. The Application base tracks the foreground activity (a_5) and calls g(owner) each time the
// app comes to the foreground, which is where an app-open ad would show; b = true skips that once.
// This stand-in shows no ad.
package com.lanbenix.tormezo

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

open class AdsApplication : Application(), Application.ActivityLifecycleCallbacks {

    /** The activity currently in the foreground (last started), or null. */
    var a_5: Activity? = null

    /** When true, the next foreground event shows no app-open ad; g resets it. */
    var b: Boolean = false

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                g(owner)
            }
        })
    }

    /** The app-open ad hook. No ad SDK runs here, so it only consumes the skip flag. */
    open fun g(owner: LifecycleOwner) {
        if (b) {
            b = false
            return
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        a_5 = activity
    }

    override fun onActivityResumed(activity: Activity) {
        a_5 = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (a_5 === activity) a_5 = null
    }
}
