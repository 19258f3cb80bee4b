package com.elrelin.dialer.activities

import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J18: the font-size screen stores the size and the font face, and the next screens show them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class FontSizeActivityTest : ScreenHost() {

    private fun View.touchAt(x: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, height / 2f, 0))
    }

    @Test
    fun chosenSizeAndFaceAreStoredAndShown() {
        val settings = openSettings()
        val screen = openFromSettings(settings, R.id.settings_font_size_holder, FontSizeActivity::class.java)
        // The slider's third of four sections is "large".
        val seekBar = screen.findViewById<View>(R.id.seek_bar)
        seekBar.touchAt(seekBar.width * 2 / 3f)
        assertEquals(app.getString(R.string.large), screen.findViewById<TextView>(R.id.tv_name_size).text.toString())
        screen.findViewById<View>(R.id.tv_change_font).touch()
        screen.findViewById<RadioGroup>(R.id.group_list_font).getChildAt(1).performClick()
        screen.findViewById<View>(R.id.tvApply).performClick()

        assertEquals(2, app.config.fontSize)
        assertEquals("fugaz_one_regular.ttf", app.config.fontName)
        // Back in settings the row shows the size; the screen opened again shows the face.
        settingsScreen.pause().resume()
        assertEquals(app.getString(R.string.large), settings.findViewById<TextView>(R.id.settings_font_size).text.toString())
        val again = openFromSettings(settings, R.id.settings_font_size_holder, FontSizeActivity::class.java)
        assertEquals("Fugaz One", again.findViewById<TextView>(R.id.tv_change_font).text.toString())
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
