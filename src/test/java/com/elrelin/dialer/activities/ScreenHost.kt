package com.elrelin.dialer.activities

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import androidx.work.WorkManager
import com.elrelin.commons.extensions.CloudThemeStyleCache
import com.elrelin.commons.models.CloudThemeStyle
import com.elrelin.dialer.helpers.DialerHelper
import org.robolectric.util.ReflectionHelpers
import com.elrelin.dialer.models.DownloadFileWorker
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's part for the settings-area tests (what the manifest's providers and androidx.startup do on
 * a device), and the way the app reaches its settings screen: MainActivity's menu item.
 */
abstract class ScreenHost {
    protected val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Each test is a new process: the app's per-process singletons start empty.
        ReflectionHelpers.setStaticField(DialerHelper::class.java, "instance", null)
        CloudThemeStyleCache.updateStyles(emptyList())
        // The Storage stand-in keeps its folder for the whole JVM: each test starts with an empty bucket.
        bucket.deleteRecursively()
        shadowOf(app.getSystemService(RoleManager::class.java)).apply {
            addAvailableRole(RoleManager.ROLE_DIALER)
            addHeldRole(RoleManager.ROLE_DIALER)
        }
    }

    protected fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper until [done], while the app's own threads and executors work. */
    protected fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    protected fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    protected fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    protected fun openMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** The Storage stand-in's bucket folder (what the Firebase console holds for the app). */
    protected val bucket: File get() = FirebaseStorage.getInstance().rootDirectory

    protected fun putObject(path: String, content: String) =
        File(bucket, path).apply { parentFile!!.mkdirs(); writeText(content) }

    /**
     * A theme list in the form ThemeStyle_v4.json has (a JSON array of CloudThemeStyle), made for the tests:
     * style n has its files in the bucket's color-dialer/themes/test_n, copied to filesDir/test_n.
     */
    protected fun themeStyle(n: Int) = JsonObject().apply {
        CloudThemeStyle::class.java.declaredFields.filter { it.type == String::class.java }
            .forEach { addProperty(it.name, "#FF%06X".format(0x102030 * n and 0xFFFFFF)) }
        addProperty("name", "Test $n")
        addProperty("themeStyle", n)
        addProperty("preview", "test_$n/preview.png")
        addProperty("fontFamily", "test_$n/font.ttf")
        addProperty("folderStorage", "color-dialer/themes/test_$n")
        addProperty("folderLocal", "test_$n")
        add("listBackgroundNumber", JsonArray())
    }

    protected fun seedThemes(vararg styles: Int) {
        putObject("color-dialer/themes/ThemeStyle_v4.json", JsonArray().apply { styles.forEach { add(themeStyle(it)) } }.toString())
        styles.forEach { putObject("color-dialer/themes/test_$it/preview.png", "png $it") }
    }

    /** Lets WorkManager run the app's queued DownloadFileWorkers (their network constraint met). */
    protected fun runDownloads() {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        WorkManager.getInstance(app).getWorkInfosByTag(DownloadFileWorker::class.java.name).get()
            .filter { !it.state.isFinished }.forEach { driver.setAllConstraintsMet(it.id) }
    }

    /** Settings as the app opens it: MainActivity's menu item. */
    protected fun openSettings(): SettingsActivity {
        val main = openMain()
        shadowOf(main).clickMenuItem(R.id.settings)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        settingsScreen = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        idle()
        return settingsScreen.get()
    }

    protected lateinit var settingsScreen: ActivityController<SettingsActivity>

    /** Clicks a settings row and hands back the screen it started. */
    protected fun <T : Activity> openFromSettings(settings: SettingsActivity, row: Int, cls: Class<T>): T {
        settings.findViewById<android.view.View>(row).performClick()
        return open(cls, shadowOf(settings).nextStartedActivity)
    }
}
