package com.elrelin.lededge.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.colordialer.R
import com.elrelin.dialer.screenshot
import com.elrelin.dialer.touch
import com.elrelin.lededge.LedHost
import com.elrelin.lededge.LedHost.lit
import com.elrelin.lededge.adapter.ImagePickerAdapter
import com.elrelin.lededge.ultis.ColorSets
import com.elrelin.lededge.ultis.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** J24: the edge-light editor, opened from the LED edge settings' preview row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class PreviewActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() = LedHost.start(app)

    /** Which rows of the left edge's middle third are drawn: a line is drawn on all, a shape leaves gaps. */
    private fun leftSide(shot: Bitmap) = (shot.height / 3..shot.height * 2 / 3).map { shot.lit(0..20, it..it) }

    /** Opens the editor from the LED edge settings' preview row. */
    private fun openPreview(): ActivityController<PreviewActivity> {
        val settings = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        LedHost.idle()
        settings.binding.iconPreview.touch()
        return Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(settings).nextStartedActivity).setup().also { LedHost.idle() }
    }

    @Test
    fun chosenColourSetShapeEmojiAndSpeedAreStoredAndDrawn() {
        val settings = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        LedHost.idle()
        settings.binding.iconPreview.touch()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup()
        val preview = controller.get()
        LedHost.idle()

        // Colour set: the first preset group, its third set.
        preview.binding.radioButtonOne.touch()
        preview.binding.gridView.getChildAt(2).touch()
        val chosen = ColorSets.getColorSetGroup1()[2]
        // Shape: heart; speed: progress 8 is speed 4.
        preview.binding.imageViewEight.touch()
        preview.binding.seekBarSpeed.progress = 8
        assertEquals(chosen.color1, Prefs.getString("color1", app))
        assertEquals(chosen.color2, Prefs.getString("color2", app))
        assertEquals("heart", Prefs.getString("shape", app))
        assertEquals(4, Prefs.getInt("speed", app))

        // The emoji sheet lists the placeholder images; the second is stored as emoji1 and drawn in place of the heart.
        val view = preview.binding.edgeLightView
        val heart = leftSide(view.screenshot())
        preview.binding.btnEmoji.touch()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcv_image)
        assertEquals(4, sheet.adapter!!.itemCount)
        (sheet.findViewHolderForAdapterPosition(1) as ImagePickerAdapter.ImageViewHolder).image.touch()
        assertEquals("emoji1", Prefs.getString("shape", app))
        sheet.rootView.screenshot("J24-emoji-sheet")
        // Glide hands the image over on its own thread.
        var emoji = heart
        repeat(100) { if (emoji == heart) { Thread.sleep(20); LedHost.idle(); emoji = leftSide(view.screenshot()) } }
        assertNotEquals(heart, emoji)
        assertTrue(emoji.contains(true) && emoji.contains(false))
        preview.window.decorView.screenshot("J24-editor-emoji")

        // Leaving the editor hands the choice to the edge light (finish_* keys).
        controller.pause().stop()
        assertEquals(chosen.color1, Prefs.getString("finish_color1", app))
        val shot = view.screenshot()
        assertEquals(0, Color.alpha(shot.getPixel(view.width / 2, view.height / 2)))
    }

    @Test
    fun aSwatchColourPickedWithThePickerIsStillThereOnReopening() {
        val first = openPreview()
        first.get().binding.viewColor1.touch()
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<View>(R.id.colorPickerView).touch()
        picker.findViewById<View>(android.R.id.button1).touch()
        // The swatches keep the picked colour without its alpha.
        val picked = Color.parseColor(Prefs.getString("color1", app)) or Color.BLACK
        assertNotEquals(Color.parseColor("#ff1600"), picked)
        first.pause().stop().destroy()

        val preview = openPreview().get()
        assertEquals(picked, (preview.binding.viewColor1.background as ColorDrawable).color)
        assertEquals(picked, Color.parseColor(Prefs.getString("color1", app)))
    }

    @Test
    fun theBottomRadiusSliderOpensAtTheNotchBottomLessTheStoredRadius() {
        openPreview().pause().stop().destroy()
        Prefs.putBoolean("checknotch", true, app)
        Prefs.putInt("notchbottom", 150, app)
        Prefs.putInt("notchradiusbottom", 120, app)
        assertEquals(30, openPreview().get().binding.seekBarNotchRadiusBottom.progress)
    }
}
