/*
 * Drives the call-screen customizer, opened from Settings, and checks what it stores in config and
 * what CallActivity then shows. Backgrounds come from the image or video catalogue, or from a
 * gallery photo passed through a crop step; a button style is picked, and Apply sets both either
 * for all calls or for one contact. Unlike the ScreenHost tests, this class sets up its own host:
 * Firebase, a test WorkManager, one contact, an mp4 MIME mapping, and two catalogue JSON files
 * with their media in the Storage folder. The catalogues load off the main thread and enqueue
 * work, so settle releases enqueued jobs and polls for a condition. Config persists across
 * customize() calls within a test, and each step builds on what earlier ones stored.
 */
package com.elrelin.dialer.activities.call_theme

import android.app.Activity
import android.app.KeyguardManager
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.dialer.HostDeviceProviders
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.PHONE
import com.elrelin.dialer.touch
import com.elrelin.dialer.activities.CallActivity
import com.elrelin.dialer.activities.SettingsActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** J21: the call screen's background and buttons, for all calls or one contact, and the reset. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class], qualifiers = PHONE)
class CallScreenThemeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The device's contacts: Bob, 555-0100.
        HostDeviceProviders.install()
        // A raw contact is inserted with no values and its id taken from the returned URI's last
        // path segment. A name row and a phone row are then hung on it, both storing their value
        // in data1.
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment
        mapOf(StructuredName.CONTENT_ITEM_TYPE to "Bob", Phone.CONTENT_ITEM_TYPE to "555-0100").forEach { (kind, value) ->
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put(ContactsContract.Data.RAW_CONTACT_ID, raw); put(ContactsContract.Data.MIMETYPE, kind); put("data1", value)
            })
        }
        // Registers mp4 so that a video file's MIME type can be found from its extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        // The catalogue in the Storage stand-in: one image theme and one video theme.
        val themes = File(FirebaseStorage.getInstance().rootDirectory, "color-dialer/themes").apply { mkdirs() }
        // The image catalogue points at folder neon with bg1.jpg, and the video catalogue at
        // call_theme/video with v1.mp4. The media bytes are never inspected, only whether files
        // exist and get copied.
        File(themes, "CallThemeStyle_v2.json").writeText("""[{"name":"Neon","folder":"neon","background":["bg1.jpg"]}]""")
        File(themes, "call_theme/video/CallThemeVideo_v2.json").apply { parentFile!!.mkdirs() }
            .writeText("""[{"name":"Fire","folder":"call_theme/video","background":["v1.mp4"]}]""")
        File(themes, "neon").mkdirs()
        File(themes, "neon/bg1.jpg").writeBytes(ByteArray(64))
        File(themes, "call_theme/video/v1.mp4").writeBytes(ByteArray(64))
    }

    /**
     * Each call advances the main looper by 100 ms, so posts delayed within that time run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Waits for the app's background threads (contacts, copies) and the work the catalogue enqueued. */
    private fun settle(rounds: Int = 100, until: () -> Boolean) {
        // Each round releases every ENQUEUED job, runs the looper, checks until and sleeps 20 ms.
        // With 100 rounds it gives up after about two seconds of sleeping without failing, leaving
        // the caller's next assertion to catch it.
        repeat(rounds) {
            val wm = WorkManager.getInstance(app)
            wm.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().forEach {
                WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id)
            }
            idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun customize(): CustomizeCallScreenActivity {
        // A fresh SettingsActivity each time, so the customizer starts from whatever config
        // earlier steps stored.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.settings_custom_call_theme).performClick()
        // The row's start is read from the application's record of started activities.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(CustomizeCallScreenActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Opens the catalogue screen the button starts, taps its first item and hands its result back. */
    private fun pickFromCatalogue(screen: CustomizeCallScreenActivity, button: Int, cls: Class<out Activity>) {
        screen.findViewById<View>(button).performClick()
        // The catalogue's own result code and intent are fed back under the request's intent, the
        // way the system would deliver them to the customizer.
        val request = shadowOf(screen).nextStartedActivityForResult
        val catalogue = Robolectric.buildActivity(cls, request.intent).setup().get()
        tapFirstItem(catalogue)
        shadowOf(screen).receiveResult(request.intent, shadowOf(catalogue).resultCode, shadowOf(catalogue).resultIntent)
        idle()
    }

    private fun tapFirstItem(catalogue: Activity) {
        // Waits until the catalogue list exists and has bound position 0, taps that item's image,
        // then waits until the catalogue finishes.
        settle { catalogue.findViewById<RecyclerView>(R.id.recycle_animals)?.findViewHolderForAdapterPosition(0) != null }
        catalogue.findViewById<RecyclerView>(R.id.recycle_animals).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.img_call_theme).touch()
        settle { catalogue.isFinishing }
    }

    /** Picks a photo in the gallery and returns it from the crop screen; gives the crop's request code. */
    private fun pickOwnPhoto(screen: Activity): Int {
        screen.findViewById<View>(R.id.btn_gallery).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        // The same 16-byte file serves as both the gallery pick and the crop output.
        val photo = File(app.cacheDir, "photo.png").apply { writeBytes(ByteArray(16)) }
        // The gallery result makes the screen start the crop screen, whose result carries its
        // output in UCrop.EXTRA_OUTPUT_URI.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)))
        // Returned so a caller can check that the crop was started under UCrop.REQUEST_CROP.
        return crop.requestCode
    }

    private fun chooseButton(screen: Activity, position: Int) {
        // The plain layout leaves the horizontal list no height: lay it out wide enough for its items.
        val list = screen.findViewById<RecyclerView>(R.id.rc_call_button)
        // Exact specs of 2000 by 300 pixels give the list room to bind the position being clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 300)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.item_call_accept).performClick()
    }

    private fun apply(screen: Activity, choice: Int) {
        // Apply is the menu item's action view and is clicked directly. It opens a dialog whose
        // ly_all or ly_specific row chooses the scope.
        screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_apply).actionView!!.performClick()
        // The row's word, the one view inside it.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(choice).getChildAt(0).touch()
        // Stops when the screen finishes (all calls) or when the contact sheet with its Done
        // button shows (one contact).
        settle { screen.isFinishing || ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_done) != null }
    }

    @Test
    fun catalogueImageVideoAndOwnPhotoBecomeTheCallScreenThenResetRestoresDefault() {
        // Per-contact settings are keyed by the app's normalized form of 555-0100.
        val key = app.normalizePhoneNumber("555-0100")
        // A catalogue image with button style 2, for all calls.
        customize().let {
            pickFromCatalogue(it, R.id.btn_image, CallBackgroundImageActivity::class.java)
            chooseButton(it, 2)
            apply(it, R.id.ly_all)
            assertTrue(it.isFinishing)
        }
        // The catalogue path is stored relative to filesDir and the file is copied there, as the
        // next checks show; style 2 becomes the all-calls button.
        assertEquals("neon/bg1.jpg", app.config.backgroundPath)
        assertEquals(2, app.config.buttonId)
        assertTrue(File(app.filesDir, "neon/bg1.jpg").exists())

        // A catalogue video with button style 1, for the chosen contact.
        customize().let {
            pickFromCatalogue(it, R.id.btn_video, CallBackgroundVideoActivity::class.java)
            chooseButton(it, 1)
            apply(it, R.id.ly_specific)
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<RecyclerView>(R.id.rc_contact).findViewHolderForAdapterPosition(0)!!
                .itemView.findViewById<View>(R.id.cb_contacts).touch()
            sheet.findViewById<View>(R.id.tv_done).touch()
            settle { it.isFinishing }
        }
        assertEquals("call_theme/video/v1.mp4", app.config.getContactBackgroundPath(key))
        // The per-contact apply leaves the all-calls background from the first step unchanged.
        assertEquals("neon/bg1.jpg", app.config.backgroundPath)
        assertEquals(1, app.config.getCallButtonIndex(key))

        // A call from that contact shows the video and the animated accept button.
        app.config.lastCallNumber = key
        // The call rings on a locked phone (Robolectric's unlocked keyguard rejects the app's null callback).
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // With lastCallNumber set to the contact's key, CallActivity must show that contact's
        // video, hide the image view and show the animated accept button of style 1.
        Robolectric.buildActivity(CallActivity::class.java).setup().get().let {
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.videoBackground).visibility)
            assertEquals(View.GONE, it.findViewById<View>(R.id.imgBackground).visibility)
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.ani_call_accept).visibility)
            it.finish()
        }

        // An own photo (after the crop screen) for all calls is copied into the app's files.
        customize().let {
            assertEquals(UCrop.REQUEST_CROP, pickOwnPhoto(it))
            apply(it, R.id.ly_all)
        }
        // customBackground holds a full file path, and its parent must be
        // filesDir/call_theme/custom_background.
        val copied = File(app.config.customBackground)
        assertEquals(File(app.filesDir, "call_theme/custom_background"), copied.parentFile)
        assertTrue(copied.exists())

        // Reset: no background, the default buttons, and the contact's own settings gone.
        customize().let {
            // Ten rounds with a condition that never holds let the screen's own background work
            // run before the reset.
            settle(10) { false }
            shadowOf(it).clickMenuItem(R.id.reset_bg)
            // Confirming the reset dialog must finish the screen and clear both the global and the
            // per-contact values, to empty strings and 0.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_reset).performClick()
            assertTrue(it.isFinishing)
        }
        assertEquals("", app.config.backgroundPath)
        assertEquals("", app.config.customBackground)
        assertEquals(0, app.config.buttonId)
        assertEquals("", app.config.getContactBackgroundPath(key))
        assertEquals(0, app.config.getCallButtonIndex(key))
    }

    @Test
    fun anAppliedOwnPhotoStaysWhenOnlyTheButtonIsChangedLater() {
        customize().let {
            pickOwnPhoto(it)
            apply(it, R.id.ly_all)
            assertTrue(it.isFinishing)
        }
        // Only the button changes in this second session. Apply must keep the earlier photo's
        // path, and the file must still exist.
        customize().let {
            chooseButton(it, 2)
            apply(it, R.id.ly_all)
            assertTrue(it.isFinishing)
        }
        assertEquals(2, app.config.buttonId)
        assertTrue(File(app.config.customBackground).exists())
    }

    @Test
    fun bothCataloguesCloseOnTheirBackArrow() {
        // One customizer starts both catalogues in turn, each built from the intent it started.
        val screen = customize()
        listOf(R.id.btn_image to CallBackgroundImageActivity::class.java, R.id.btn_video to CallBackgroundVideoActivity::class.java).forEach { (button, cls) ->
            screen.findViewById<View>(button).touch()
            val catalogue = Robolectric.buildActivity(cls, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
            // The arrow answers once the catalogue is read.
            settle { catalogue.findViewById<RecyclerView>(R.id.recycle_animals) != null }
            // Touching the back arrow must finish the catalogue.
            catalogue.findViewById<View>(R.id.img_back).touch()
            assertTrue(catalogue.isFinishing)
        }
    }

    @Test
    fun nothingIsAppliedWithoutAChangeOrWhenTheCatalogueFileIsMissing() {
        // The apply action does nothing until a choice differs from the stored one.
        customize().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_apply).actionView!!.performClick()
        // No dialog at all shows that the apply action did nothing, since nothing else in this
        // test opened one.
        assertEquals(null, ShadowDialog.getLatestDialog())
        // A catalogue item that Storage does not hold: the screen stays, says so, and returns nothing.
        File(FirebaseStorage.getInstance().rootDirectory, "color-dialer/themes/neon/bg1.jpg").delete()
        // The image catalogue is built directly. With bg1.jpg removed from the bucket, tapping its
        // item cannot fetch the file.
        val catalogue = Robolectric.buildActivity(CallBackgroundImageActivity::class.java).setup().get()
        tapFirstItem(catalogue)
        // The catalogue stays open, shows the network toast, and no copy appears in filesDir.
        assertFalse(catalogue.isFinishing)
        assertEquals(app.getString(R.string.notification_network), ShadowToast.getTextOfLatestToast())
        assertFalse(File(app.filesDir, "neon/bg1.jpg").exists())
    }

    @Test
    fun aContactsOwnBackgroundWinsAndItsDefaultButtonFollowsAllCalls() {
        // The contact's image is put straight into filesDir, where stored relative paths are
        // found, so no download is involved.
        File(app.filesDir, "neon").mkdirs()
        File(app.filesDir, "neon/bg1.jpg").writeBytes(ByteArray(64))
        // All calls get the video and button 4. The contact's own image must still win over the
        // video, and with no button stored for the contact, the all-calls button still shows the
        // animated accept.
        app.config.backgroundPath = "call_theme/video/v1.mp4"
        app.config.buttonId = 4
        // The key is given already in the form the app normalizes 555-0100 to, matching the first
        // test's lookup.
        app.config.saveContactBackground("5550100", "neon/bg1.jpg")
        app.config.lastCallNumber = "5550100"
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        Robolectric.buildActivity(CallActivity::class.java).setup().get().let {
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.imgBackground).visibility)
            assertEquals(View.GONE, it.findViewById<View>(R.id.videoBackground).visibility)
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.ani_call_accept).visibility)
            it.finish()
        }
    }
}
