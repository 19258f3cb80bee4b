package com.elrelin.dialer

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Taps [view] as a finger does: a touch at its centre, sent to its window, reaches whatever listens there.
 * The view must show: visible, with a size, on the screen.
 */
fun tapShown(view: View) {
    shadowOf(Looper.getMainLooper()).idle() // the screen is laid out before a finger finds the view
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val window = view.rootView
    assertTrue("$view does not show", view.isShown && view.width > 0 && view.height > 0 && x < window.width && y < window.height)
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}
