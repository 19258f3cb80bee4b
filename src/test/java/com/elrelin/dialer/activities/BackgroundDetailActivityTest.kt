/*
 * Builds BackgroundDetailActivity with a thumbnail whose folder and file Storage does not hold,
 * then taps its first image. It waits, in real time and looper time, until a toast appears. It
 * then checks that the toast is the network message, that the screen stays open and that no
 * DownloadFileWorker request was queued.
 */
package com.elrelin.dialer.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import com.elrelin.commons.models.BackgroundThumbnail
import com.elrelin.dialer.models.DownloadFileWorker
import com.elrelin.dialer.touch
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackgroundDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anImageMissingFromStorageIsReportedAndNothingIsReturned() {
        // With no @Before here, Firebase and the test WorkManager are set up before the screen is
        // built, since it reaches both.
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val thumbnail = BackgroundThumbnail(listOf("gone.png"), "nowhere", "Gone", "thumb", "gone.png")
        // The thumbnail goes in as the "thumbnail" extra, which the screen reads to list its
        // images.
        val intent = Intent(app, BackgroundDetailActivity::class.java).putExtra("thumbnail", thumbnail)
        val detail = Robolectric.buildActivity(BackgroundDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Position 0 is the only image, gone.png, in folder nowhere.
        detail.findViewById<RecyclerView>(R.id.recycle_background_detail).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgBackgroundImage).touch()
        // The Storage stand-in fails the download URL of an object it does not hold.
        repeat(100) { if (ShadowToast.getLatestToast() == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }

        // The failure is shown as R.string.notification_network.
        assertEquals(app.getString(R.string.notification_network), ShadowToast.getTextOfLatestToast())
        // The screen stays open, so nothing is returned to the image screen.
        assertFalse(detail.isFinishing)
        // An empty list for the worker's tag shows that the failed lookup queued no download.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(DownloadFileWorker::class.java.name).get().isEmpty())
    }
}
