package com.elrelin.dialer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.FirebaseApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host, Robolectric, as a device would: the Application and the launcher activity
 * that the manifest names, then every screen the app opens by itself while its own timers run, for
 * `-Dstart.seconds` (default 20). Each screen that shows is written as a PNG to `-Dstart.out`
 * (default target/screenshots). Run it with the command in the README; it is not part of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The host's part: what the manifest's providers and androidx.startup do on a device.
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val out = File(System.getProperty("start.out") ?: "target/screenshots").apply { mkdirs() }
        val seconds = (System.getProperty("start.seconds") ?: "20").toLong()
        // Robolectric hands back the started activities newest first: open them in the order they started.
        val started = { generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed() }
        val queue = ArrayDeque(listOf(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        var shown = 0
        for (second in 0..seconds) {
            while (queue.isNotEmpty()) {
                val intent = queue.removeFirst()
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val current = Robolectric.buildActivity(cls, intent).setup().get()
                // Image loads (Glide) finish on their own threads, in real time.
                repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
                if (!current.isFinishing) {
                    shown++
                    screenshot(current, File(out, "%02d-%s.png".format(shown, cls.simpleName)))
                }
                queue.addAll(started())
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            queue.addAll(started())
        }
        println("AppStart: $shown screens written to ${out.absolutePath}")
    }

    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("AppStart: ${activity.javaClass.simpleName} -> $file")
    }
}
