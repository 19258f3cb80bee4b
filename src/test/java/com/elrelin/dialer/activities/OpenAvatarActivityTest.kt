/*
 * Writes a 30x30 green PNG to filesDir and passes its file URI as a SimpleContact's photo to
 * openContactDetails, called from a bare Activity. It then builds DetailContactActivity from the
 * recorded intent and touches its avatar to reach OpenAvatarActivity. The open helper checks that
 * each intent names the expected class before building the screen, and idle advances the main
 * looper by 100 ms. The last loop polls until the full-screen image view has a drawable.
 */
package com.elrelin.dialer.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.extensions.openContactDetails
import com.elrelin.dialer.touch
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** J20: a contact's photo, opened full screen from the contact detail screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class OpenAvatarActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    /**
     * idleFor moves the looper clock forward 100 ms, so tasks delayed within that window also run,
     * unlike a plain idle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        // Fails here if the intent points at another screen, instead of failing later on a missing
        // view.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    @Test
    fun contactPhotoOpensFullScreenFromTheDetail() {
        val photo = File(app.filesDir, "photo.png")
        // Writes a real PNG so the photo URI points at a decodable file. PNG is lossless, so the
        // quality argument of 100 has no effect.
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
            .also { bitmap -> photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // A bare Activity is enough to call the openContactDetails extension and record the intent
        // it starts.
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The id 7 given here is what the avatar screen is later checked to receive as contactId.
        list.openContactDetails(SimpleContact(7, 7, "Ann", Uri.fromFile(photo).toString(), arrayListOf("5550100")))
        // The detail screen is started for a result, so its intent is read from
        // nextStartedActivityForResult.
        val detail = open(DetailContactActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)

        detail.findViewById<View>(R.id.img_avatar_detail).touch()
        val avatar = open(OpenAvatarActivity::class.java, shadowOf(app).nextStartedActivity)
        assertEquals(7, avatar.intent.getIntExtra("contactId", 0))
        // No provider photo for the id: the screen falls back to the passed photo URI.
        val view = avatar.findViewById<ImageView>(R.id.img_avatar)
        // Polls at most 200 times, each time sleeping 20 ms and then advancing the looper 100 ms.
        // It stops waiting as soon as a drawable is set, so loading off the main thread has up to
        // about four seconds of real time.
        repeat(200) { if (view.drawable == null) { Thread.sleep(20); idle() } }
        assertNotNull(view.drawable)
    }
}
