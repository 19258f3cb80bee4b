package com.elrelin.dialer.activities

import com.elrelin.commons.extensions.CloudThemeStyleCache
import com.elrelin.dialer.HostTaskStackBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** J15: on its first resume MainActivity reads remote config, downloads the theme list and the background tree, and opens the theme picker once. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class FirstRunDownloadTest : ScreenHost() {

    private fun startedScreens() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun firstResumeDownloadsThemesAndBackgroundsAndOpensThePickerOnce() {
        seedThemes(8, 20)
        putObject("led_sms/background/background_tree.json", """[{"name":"Sea","folder":"sea","background":["a.jpg"],"thumbnail_folder":"sea_t","thumbnail":"t.jpg"}]""")

        var started = emptyList<String?>()
        val main = openMain()
        idleUntil { started = startedScreens(); ThemeActivity::class.java.name in started }
        assertEquals(1, started.count { it == ThemeActivity::class.java.name })
        assertEquals(File(bucket, "color-dialer/themes/ThemeStyle_v4.json").readText(), File(app.filesDir, "ThemeStyle_v4.json").readText())
        assertEquals(listOf(8, 20), CloudThemeStyleCache.styles.map { it.themeStyle })

        // The background tree comes through DownloadFileWorker once the network is there.
        val tree = File(app.filesDir, "background_tree.json")
        idleUntil { runDownloads(); tree.exists() }
        assertTrue(tree.readText().contains("\"Sea\""))

        // Later starts find the list up to date: no second picker.
        main.finish()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { false }
        assertTrue(ThemeActivity::class.java.name !in startedScreens())
    }

    @Test
    fun aFailedThemeDownloadStillOpensThePickerOnceAndLeavesNoFile() {
        // Nothing in the bucket: the theme list download fails.
        var started = emptyList<String?>()
        openMain()
        idleUntil { started = startedScreens(); ThemeActivity::class.java.name in started }
        assertEquals(1, started.count { it == ThemeActivity::class.java.name })
        assertTrue(!File(app.filesDir, "ThemeStyle_v4.json").exists())
        assertTrue(CloudThemeStyleCache.styles.isEmpty())
    }
}
