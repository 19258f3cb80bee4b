package com.elrelin.dialer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A phone's screen: the call screen and the dialpad are laid out for one, not for Robolectric's 320x470 dp. */
const val PHONE = "w360dp-h640dp"

/**
 * A finger on the screen: scrolls a view that shows into sight, then presses the middle of what shows of it
 * for [holdMillis] (a long press when long enough) through the window, so the touch goes to whatever takes
 * it there (the view, or the holder around it). The view must show: visible, with a size, on the screen.
 */
fun View.touch(holdMillis: Long = 50) {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idleFor(Duration.ofMillis(300)) // the screen is laid out before a finger finds the view
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    looper.idle()
    val seen = Rect()
    val name = runCatching { resources.getResourceEntryName(id) }.getOrDefault(toString())
    assertTrue("$name shows", isShown && width > 0 && height > 0 && getGlobalVisibleRect(seen))
    val x = seen.exactCenterX()
    val y = seen.exactCenterY()
    val down = SystemClock.uptimeMillis()
    rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    looper.idleFor(Duration.ofMillis(holdMillis))
    rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    looper.idleFor(Duration.ofMillis(300))
}

/** The view as drawn (with @GraphicsMode(NATIVE)); written to target/screenshots/[name].png when one is named. */
fun View.screenshot(name: String? = null): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
    draw(Canvas(bitmap))
    if (name != null) File("target/screenshots").apply { mkdirs() }.resolve("$name.png").outputStream().use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
    }
}
