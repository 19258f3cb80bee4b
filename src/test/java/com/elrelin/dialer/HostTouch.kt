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
 * A finger on the screen: presses the middle of a view that shows, for [holdMillis], through the window,
 * so the touch goes to whatever takes it there (the view, or the holder around it).
 */
fun View.touch(holdMillis: Long = 0) {
    val seen = Rect()
    assertTrue("$this shows", isShown && getGlobalVisibleRect(seen) && seen.width() == width && seen.height() == height)
    val x = seen.exactCenterX()
    val y = seen.exactCenterY()
    val down = SystemClock.uptimeMillis()
    rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis))
    rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Writes what the window shows to target/screenshots/[name].png (with @GraphicsMode(NATIVE)). */
fun View.screenshot(name: String) {
    val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
    rootView.draw(Canvas(bitmap))
    File("target/screenshots").apply { mkdirs() }.resolve("$name.png").outputStream().use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
    }
}
