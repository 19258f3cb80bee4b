package com.elrelin.dialer.activities

import android.app.Dialog
import android.graphics.Rect
import android.graphics.Typeface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.PHONE
import com.elrelin.dialer.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J18: the font-size screen stores the size and the font face, and the next screens show them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class], qualifiers = PHONE)
class FontSizeActivityTest : ScreenHost() {

    private fun View.touchAt(x: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, height / 2f, 0))
    }

    @Test
    fun chosenSizeAndFaceAreStoredAndShown() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        shadowOf(main.get()).clickMenuItem(R.id.settings)
        settingsScreen = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent).setup()
        val settings = settingsScreen.get().also { idle() }
        settings.findViewById<View>(R.id.settings_font_size_holder).touch()
        val screen = open(FontSizeActivity::class.java, shadowOf(settings).nextStartedActivity)
        val list = screen.findViewById<View>(R.id.layout_list_font)
        assertFalse("the font list starts hidden", list.getGlobalVisibleRect(Rect()))
        // The slider's third of four sections is "large".
        val seekBar = screen.findViewById<View>(R.id.seek_bar)
        seekBar.touchAt(seekBar.width * 2 / 3f)
        assertEquals(app.getString(R.string.large), screen.findViewById<TextView>(R.id.tv_name_size).text.toString())
        // "Change font" slides the list up; the last of the 25 fonts scrolls into sight and is chosen.
        screen.findViewById<View>(R.id.layout_change_font).touch()
        idle(1)
        val fonts = screen.findViewById<RadioGroup>(R.id.group_list_font)
        assertEquals(25, fonts.childCount)
        fonts.getChildAt(24).touch()
        assertEquals("Italianate", screen.findViewById<TextView>(R.id.tv_change_font).text.toString())
        // A tap on the cover beside the list slides it below the screen again.
        screen.findViewById<View>(R.id.viewCover).touch()
        idle(1)
        assertFalse("the font list hides", list.getGlobalVisibleRect(Rect()))
        screen.findViewById<View>(R.id.tvApply).touch()

        assertEquals(2, app.config.fontSize)
        assertEquals("Italianate-Regular.ttf", app.config.fontName)
        assertTrue(screen.isFinishing)
        // Back in settings the row shows the size; back on the main screen its title has the face.
        settingsScreen.pause().resume()
        assertEquals(app.getString(R.string.large), settings.findViewById<TextView>(R.id.settings_font_size).text.toString())
        main.pause().resume()
        idle()
        assertEquals(Typeface.createFromAsset(app.assets, "Italianate-Regular.ttf"), main.get().findViewById<TextView>(R.id.tv_title).typeface)
    }

    @Test
    fun backWithUnsavedChangesAsksAndNoKeepsTheStoredSize() {
        val stored = app.config.fontSize
        val screen = openFromSettings(openSettings(), R.id.settings_font_size_holder, FontSizeActivity::class.java)
        val seekBar = screen.findViewById<View>(R.id.seek_bar)
        seekBar.touchAt(if (stored == 0) seekBar.width - 1f else 1f)
        @Suppress("DEPRECATION") screen.onBackPressed() // what the system back key calls
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.tvNo).performClick()
        assertEquals(stored, app.config.fontSize)
        assertTrue(screen.isFinishing)
    }
}
