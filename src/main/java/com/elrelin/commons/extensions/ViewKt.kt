/*
 * View extensions for visibility, click throttling, one-shot layout callbacks, haptics, background
 * tint and margins. The boolean setters map onto the three make* functions: setVisible and
 * setGoneIf hide with GONE, while setInvisibleIf hides with INVISIBLE.
 */
package com.elrelin.commons.extensions

import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt

fun View.makeGone() {
    visibility = View.GONE
}

/**
 * Delegates to setVisible, so false gives VISIBLE and true gives GONE, not INVISIBLE.
 */
fun View.setGoneIf(gone: Boolean) {
    setVisible(!gone)
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.setInvisibleIf(invisible: Boolean) {
    if (invisible) {
        makeInvisible()
    } else {
        makeVisible()
    }
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    if (visible) {
        makeVisible()
    } else {
        makeGone()
    }
}

fun View.setOnThrottledClickListener(interval: Long = 1_200L, eventClick: () -> Unit) {
    // The lambda captures this value, so each call keeps its own last-fire time. It changes only
    // when a click fires, so dropped clicks don't extend the window.
    var timeNow = 0L
    setOnClickListener {
        val elapsedRealTime = SystemClock.elapsedRealtime()
        // With the default 1200 ms, a click at 5000 fires, one at 5800 is dropped (800 < 1200) and
        // one at 6300 fires (1300 apart).
        if (elapsedRealTime - timeNow < interval) return@setOnClickListener
        eventClick.invoke()
        timeNow = elapsedRealTime
    }
}

val View.isGone get() = visibility == View.GONE

val View.isInvisible get() = visibility == View.INVISIBLE

val View.isVisible get() = visibility == View.VISIBLE

inline fun View.doOnGlobalLayout(crossinline callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener before calling back makes the callback run on the first layout
            // pass only.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

fun View.performHaptic(): Boolean {
    return performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

fun View.setBackgroundTint(@ColorInt color: Int) {
    this.backgroundTintList = ColorStateList.valueOf(color)
}

fun View.setBottomMargin(bottomMargin: Int) {
    // Throws if layoutParams is null or not MarginLayoutParams; assigning it back makes the view
    // request a new layout.
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = bottomMargin
    this.layoutParams = params
}

fun View.setTopMargin(topMargin: Int) {
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = topMargin
    this.layoutParams = params
}
