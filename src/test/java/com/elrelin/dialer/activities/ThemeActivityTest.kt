/*
 * Walks the theme picker the way the app reaches it: on first run MainActivity opens it once the
 * seeded cloud list (themes 8 and 20) is fetched, and later from Settings. Picking a cloud theme
 * enqueues DownloadFileWorkers, which ScreenHost.runDownloads releases; the picker selects the
 * theme only once its files have arrived. Applying writes config, and the tests read the colours
 * back from MainActivity's app bar and tab icons after a pause and resume. Expected colours come
 * from the same themeStyle JSON that was seeded into the bucket. Other cases cover a failed file
 * download, an unpaid premium theme, and colours read back after the in-memory style cache is
 * emptied.
 */
package com.elrelin.dialer.activities

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.colordialer.R
import com.elrelin.dialer.PHONE
import com.elrelin.dialer.screenshot
import com.elrelin.dialer.touch
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayout
import com.elrelin.commons.extensions.CloudThemeStyleCache
import com.elrelin.commons.extensions.config
import com.google.gson.JsonArray
import com.elrelin.commons.models.CloudThemeStyle
import com.elrelin.commons.models.LocalThemeStyle
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.models.DownloadFileWorker
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J16: the theme picker lists the bundled and cloud themes and applies the chosen one; premium themes stay locked. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class], qualifiers = PHONE)
class ThemeActivityTest : ScreenHost() {

    /** The first-run picker, as MainActivity opens it over the downloaded theme list. */
    private fun openPicker(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, ThemeActivity> {
        // Themes 8 and 20 are seeded. With the six bundled themes the list then holds eight items,
        // which is what the wait below looks for.
        seedThemes(8, 20)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var intent: android.content.Intent? = null
        // MainActivity opens the picker on its own once the list is fetched, so the loop polls the
        // started-for-result queue until a ThemeActivity intent appears.
        // nextStartedActivityForResult is null while nothing has been started.
        idleUntil { intent = shadowOf(main.get()).nextStartedActivityForResult?.intent; intent?.component?.className == ThemeActivity::class.java.name }
        val picker = open(ThemeActivity::class.java, intent!!)
        // Eight items means 6 bundled plus 2 cloud themes.
        idleUntil { picker.mAdapter.itemCount == 8 }
        return main to picker
    }

    private fun ThemeActivity.tile(style: Int): View {
        // Cloud tiles are matched by themeStyle and bundled ones by theme. An unknown number gives
        // -1, and the view-holder lookup below then returns null.
        val index = mAdapter.themes.indexOfFirst { (it as? CloudThemeStyle)?.themeStyle == style || (it as? LocalThemeStyle)?.theme == style }
        val grid = findViewById<RecyclerView>(R.id.rcThemeStyle)
        // Scrolling and idling make the grid bind that position before its holder is read.
        grid.scrollToPosition(index)
        idle()
        return grid.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun aCloudThemeIsDownloadedAppliedAndShownByTheNextScreen() {
        val (main, picker) = openPicker()
        // Six bundled themes, then the two cloud ones.
        assertEquals(6, picker.mAdapter.themes.count { it is LocalThemeStyle })

        picker.tile(8).touch()
        // Each round releases any unfinished download jobs until the preview lands in
        // filesDir/test_8. The next wait then holds until the picker marks theme 8 selected.
        idleUntil { File(app.filesDir, "test_8/preview.png").exists().also { if (!it) runDownloads() } }
        idleUntil { picker.selectedTheme == 8 }
        picker.findViewById<View>(R.id.tvApply).touch()

        assertEquals(8, app.config.themeStyle)
        // themeStyle fills every String field with one colour; for style 8 that is 0x102030 × 8 =
        // 0x810180, so #FF810180. The theme colour and the toolbar colour checked below are
        // therefore the same value here.
        assertEquals(Color.parseColor(themeStyle(8)["colorTheme"].asString), app.config.themeColor)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Apply ends the picker with RESULT_OK, which MainActivity's for-result launch receives.
        assertTrue(picker.isFinishing)

        // Back on the main screen, the app bar takes the theme's toolbar colour.
        main.pause().resume()
        // After the pause and resume, idling lets MainActivity apply the stored theme before the
        // app bar is read.
        idle()
        val appBar = main.get().findViewById<View>(R.id.appbar).background as MaterialShapeDrawable
        assertEquals(Color.parseColor(themeStyle(8)["colorToolBar"].asString), appBar.fillColor!!.defaultColor)
    }

    @Test
    fun aCloudThemeWhoseOtherFileFailsToDownloadIsNotSelected() {
        val (_, picker) = openPicker()
        // Counts every DownloadFileWorker job by tag, finished or not, so the wait below detects
        // exactly the jobs this tap adds.
        val downloads = { WorkManager.getInstance(app).getWorkInfosByTag(DownloadFileWorker::class.java.name).get().size }
        val before = downloads()
        // A second file for theme 8 exists when the tap enqueues its download, but it is deleted
        // before the workers run. The preview then arrives while the other file fails.
        val vanishing = putObject("color-dialer/themes/test_8/background.png", "png 8")
        picker.tile(8).touch()
        idleUntil { downloads() == before + 2 }
        vanishing.delete()
        runDownloads()
        idleUntil { File(app.filesDir, "test_8/preview.png").exists() }
        // An extra second lets the failed download reach the picker before the checks: nothing
        // selected and the network toast shown.
        idle(1)

        assertEquals(-1, picker.selectedTheme)
        assertEquals(app.getString(R.string.notification_network), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bundledThemesFourThenSixColourTheMainScreen() {
        // var, because the second round replaces picker with the one opened from Settings.
        var (main, picker) = openPicker()
        fun shot(name: String) = main.get().window.decorView.screenshot(name)
        // Lambdas, so that every call reads the current views after a resume.
        val appBar = { (main.get().findViewById<View>(R.id.appbar).background as MaterialShapeDrawable).fillColor!!.defaultColor }
        val tabIcon = { main.get().findViewById<TabLayout>(R.id.main_tabs_holder).getTabAt(0)!!.customView!!.findViewById<ImageView>(R.id.icon_tab).colorFilter }
        shot("J16-theme-1")
        // Before any theme is applied, the app bar is white.
        assertEquals(Color.WHITE, appBar())

        // The first-run picker applies theme 4; Settings → Theme then applies theme 6.
        for ((style, toolBar, colour) in listOf(Triple(4, "#FFE8EAF6", "#FF3F51B5"), Triple(6, "#FFE0F2F1", "#FF00796B"))) {
            // The first round uses the first-run picker. The second opens Settings from the same
            // MainActivity, then its Theme row, and waits for eight items again.
            if (style == 6) {
                shadowOf(main.get()).clickMenuItem(R.id.settings)
                val settings = open(SettingsActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent)
                picker = openFromSettings(settings, R.id.settings_theme_holder, ThemeActivity::class.java)
                idleUntil { picker.mAdapter.itemCount == 8 }
            }
            // No Apply before a pick; a pick slides it up, and a tap on the cover beside it takes the pick back.
            val apply = picker.findViewById<View>(R.id.tvApply)
            // getGlobalVisibleRect returns false while Apply is hidden or off screen.
            assertFalse(apply.getGlobalVisibleRect(Rect()))
            picker.tile(style).touch()
            // Touching the cover after a pick must hide Apply again and put the selection back to
            // the stored theme.
            picker.findViewById<View>(R.id.viewCover).touch()
            // One second lets Apply slide out before it is checked.
            idle(1)
            assertFalse(apply.getGlobalVisibleRect(Rect()))
            assertEquals(app.config.themeStyle, picker.selectedTheme)
            picker.tile(style).touch()
            idle(1)
            apply.touch()
            // The stored colour becomes #FF3F51B5 for theme 4 and #FF00796B for theme 6, the third
            // value of each triple.
            assertEquals(Color.parseColor(colour), app.config.themeColor)
            main.pause().resume()
            idle()
            shot("J16-theme-$style")
            assertEquals(Color.parseColor(toolBar), appBar())
            // PorterDuffColorFilter equality compares colour and mode, so the first tab's icon
            // must carry an SRC_IN filter of exactly the theme colour.
            assertEquals(PorterDuffColorFilter(Color.parseColor(colour), PorterDuff.Mode.SRC_IN), tabIcon())
        }
    }

    @Test
    fun aPremiumThemeStaysLockedWhileUnpaid() {
        val (_, picker) = openPicker()
        val before = app.config.themeStyle
        picker.tile(20).touch()
        // A premium tile starts PurchaseActivity for a result instead of fetching files.
        val purchase = shadowOf(picker).nextStartedActivityForResult
        assertEquals(PurchaseActivity::class.java.name, purchase.intent.component!!.className)

        // The purchase screen closes with OK, but billing still answers unpaid: nothing is fetched or chosen.
        shadowOf(picker).receiveResult(purchase.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(-1, picker.selectedTheme)
        // No test_20 folder in filesDir shows that no download ran.
        assertFalse(File(app.filesDir, "test_20").exists())
        assertEquals(before, app.config.themeStyle)
    }

    @Test
    fun aChosenCloudThemeStillColoursTheScreensAfterARestart() {
        // The theme list is written straight into filesDir and theme 8 is stored directly, then
        // the in-memory cache is emptied. The app bar's colour must therefore come from the file
        // written here.
        File(app.filesDir, "ThemeStyle_v4.json").writeText(JsonArray().apply { add(themeStyle(8)) }.toString())
        app.config.themeStyle = 8
        CloudThemeStyleCache.updateStyles(emptyList()) // a new process
        val picker = openFromSettings(openSettings(), R.id.settings_theme_holder, ThemeActivity::class.java)
        val appBar = picker.findViewById<View>(R.id.appbar).background as MaterialShapeDrawable
        assertEquals(Color.parseColor(themeStyle(8)["colorToolBar"].asString), appBar.fillColor!!.defaultColor)
    }
}
