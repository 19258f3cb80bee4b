package com.elrelin.lededge.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.GridView
import com.elrelin.lededge.AppResources.ViewIds
import com.elrelin.lededge.LedHost
import com.elrelin.lededge.ultis.ColorSets
import com.elrelin.lededge.ultis.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** J24: the edge-light editor, opened from the LED edge settings' preview row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() = LedHost.start(app)

    @Test
    fun chosenColourSetShapeAndSpeedAreStoredAndDrawn() {
        val settings = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settings.findViewById<View>(ViewIds.row_preview).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup()
        val preview = controller.get()
        LedHost.idle()

        // Colour set: the first preset group, its third set.
        preview.findViewById<View>(ViewIds.radioButtonOne).performClick()
        val grid = preview.findViewById<GridView>(ViewIds.gridView)
        grid.performItemClick(null, 2, 2)
        val chosen = ColorSets.getColorSetGroup1()[2]
        // Shape: heart; speed: progress 8 is speed 4.
        preview.binding.imageViewEight.performClick()
        preview.binding.seekBarSpeed.progress = 8
        assertEquals(chosen.color1, Prefs.getString("color1", app))
        assertEquals(chosen.color2, Prefs.getString("color2", app))
        assertEquals("heart", Prefs.getString("shape", app))
        assertEquals(4, Prefs.getInt("speed", app))

        // Leaving the editor hands the choice to the edge light (finish_* keys).
        controller.pause().stop()
        assertEquals(chosen.color1, Prefs.getString("finish_color1", app))

        // The screenshot: the edge is lit, the middle of the screen is not.
        val view = preview.binding.edgeLightView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").apply { mkdirs() }.resolve("J24-edge-light.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val edge = (0 until view.height).count { Color.alpha(bitmap.getPixel(5, it)) > 0 }
        assertNotEquals(0, edge)
        assertEquals(0, Color.alpha(bitmap.getPixel(view.width / 2, view.height / 2)))
    }
}
