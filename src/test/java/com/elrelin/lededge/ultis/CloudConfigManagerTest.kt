/*
 * Tests the download of an edge configuration for this model. A system property points
 * FirebaseStorage at a temporary folder, so a file written under
 * led_edge/config/<Build.MODEL>/config.json acts as the bucket. The splash starts the download,
 * and CloudConfigManager caches the file as cloud_config/config.json in the app's files dir.
 * PreviewActivity then copies its params into Prefs when DeviceChecker's remote-config flag is on.
 * Setup and teardown both null the FirebaseStorage singleton, so no instance built against one
 * root outlives its test.
 */
package com.elrelin.lededge.ultis

import android.os.Build
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.activities.SplashActivity
import com.elrelin.lededge.LedHost
import com.elrelin.lededge.activities.PreviewActivity
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** J29: the splash downloads the device's edge geometry from the Firebase stand-in's folder. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class CloudConfigManagerTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards.
     */
    @get:Rule
    val bucket = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read gives a new File and checks the disk as it is at that moment.
     */
    private val cached get() = File(app.filesDir, "cloud_config/config.json")

    @Before
    fun host() {
        LedHost.start(app)
        // The storage bucket is a folder on this machine.
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, bucket.root.path)
        ReflectionHelpers.setStaticField(FirebaseStorage::class.java, "instance", null)
    }

    @After
    fun leaveTheDefaultBucket() {
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY)
        ReflectionHelpers.setStaticField(FirebaseStorage::class.java, "instance", null)
    }

    /** Lets the download's background work and its main-thread listeners run. */
    private fun awaitDownload(done: () -> Boolean) {
        // Up to 100 rounds of 50 ms, about five seconds; it returns as soon as done() holds, and
        // otherwise just runs out and leaves the assert after it to fail.
        repeat(100) { if (done()) return; Thread.sleep(50); LedHost.idle() }
    }

    @Test
    fun splashStoresTheDeviceGeometryThatThePreviewUses() {
        // The folder path must mirror the key the app requests, with the model as Build.MODEL
        // reports it under Robolectric.
        File(bucket.root, "led_edge/config/${Build.MODEL}/config.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"model":"${Build.MODEL}","params":{"top":40,"bottom":50,"notchEnabled":true,"notchTop":77,
                "notchBottom":60,"notchHeight":30,"notchRadiusTop":20,"notchRadiusBottom":25,"holeShape":"no_shape",
                "infinityShape":"no_infinity","shape":"line"}}""")
        // Starting the splash from the launcher intent is what begins the download here.
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // File.length is 0 while the file is absent, so a non-empty cache marks the end of the
        // download.
        awaitDownload { cached.length() > 0 }
        // 77 is the notchTop value written above, read back from the cache through readConfig.
        assertEquals(77, CloudConfigManager.getInstance().readConfig(app)!!.params.notchTop)

        // With the remote-config flag on, the editor's first start takes its geometry from that profile.
        DeviceChecker.getInstance().isUseConfigTheme = true
        // The flag lives in a singleton shared by all tests, so finally turns it off again even if
        // setup throws.
        try {
            Robolectric.buildActivity(PreviewActivity::class.java).setup()
        } finally {
            DeviceChecker.getInstance().isUseConfigTheme = false
        }
        // The pref keys differ from the JSON names: notchTop is stored under "notchtop", and
        // notchEnabled as the "checknotch" flag.
        assertEquals(77, Prefs.loadInt("notchtop", app))
        assertEquals(40, Prefs.loadInt("top", app))
        assertTrue(Prefs.getBoolean("checknotch", app))
    }

    @Test
    fun aMissingConfigLeavesNoCacheSoTheNextStartRetries() {
        CloudConfigManager.getInstance().downloadConfig(app)
        // This waits for the folder to be absent, which it may be from the start; when the rounds
        // run out, the asserts decide.
        awaitDownload { !cached.parentFile!!.exists() }
        assertFalse(cached.parentFile!!.exists())
        assertFalse(CloudConfigManager.getInstance().hasCachedConfig(app))
    }
}
