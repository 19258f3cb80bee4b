/*
 * Tests the dialer background from picking it to the main screen drawing it. openBackgroundScreen
 * builds MainActivity and goes through its settings menu into BackgroundActivity. It keeps
 * MainActivity's controller so mainBackground can pause and resume it and read its background
 * view. Each test picks a colour, gradient, catalogue image or cropped photo, applies it, and
 * checks both the stored config and the main screen's drawable. Results flow back from
 * BackgroundDetailActivity, the crop screen and BackgroundImageActivity by hand through
 * receiveResult, in the order the screens stack. waitUntil covers work done off the main thread,
 * and runDownloads releases queued DownloadFileWorker requests the test WorkManager holds back.
 */
package com.elrelin.dialer.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.PHONE
import com.elrelin.dialer.screenshot
import com.elrelin.dialer.models.DownloadFileWorker
import com.elrelin.dialer.touch
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import com.yalantis.ucrop.UCropActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** J17: the dialer background, chosen in BackgroundActivity (main menu → settings row) and drawn by the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class], qualifiers = PHONE)
class BackgroundActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by openBackgroundScreen; tests that build BackgroundActivity directly never set it
     * and so must not call mainBackground.
     */
    private lateinit var mainController: ActivityController<MainActivity>

    @Before
    fun host() {
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets Glide's and the Storage stand-in's threads finish and their results reach the main thread. */
    private fun waitUntil(done: () -> Boolean) {
        // Up to 100 tries, each sleeping 20 ms of real time for other threads and then moving the
        // looper 100 ms for their posted callbacks: about 2 s real and 10 s of looper time at
        // most.
        repeat(100) { if (done()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // One last check after the loop, so a condition met on the final pass still passes.
        assertTrue("timed out", done())
    }

    private fun nextStarted(): Intent {
        // Idles first so starts still posted to the looper are recorded before the queue is read.
        idle()
        return shadowOf(app).nextStartedActivity
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /**
     * Work requests carry their worker's class name as a tag, so this lists every
     * DownloadFileWorker request; get() blocks until the list is ready.
     */
    private fun downloads() = WorkManager.getInstance(app).getWorkInfosByTag(DownloadFileWorker::class.java.name).get()

    /** Runs the DownloadFileWorker requests waiting for a network (the host is online). */
    private fun runDownloads() {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Only ENQUEUED requests are released; the test driver keeps constraint-bound work waiting
        // until told its constraints are met.
        downloads().filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
        idle()
    }

    /** MainActivity → menu "settings" → SettingsActivity → the "change background" row. */
    private fun openBackgroundScreen(): BackgroundActivity {
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1)
        // Drains every start MainActivity made at launch, so the next start read is the settings
        // screen opened below.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Runs the menu item as a tap would, without needing the overflow menu to show.
        mainController.get().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settings, 0)
        val settings = open(SettingsActivity::class.java, nextStarted())
        settings.findViewById<View>(R.id.settings_change_background).performClick()
        return open(BackgroundActivity::class.java, nextStarted())
    }

    /** Back on the main screen after the background screen closed: what its background view draws. */
    private fun mainBackground(): Drawable? {
        // Pausing and resuming makes MainActivity run its resume path again, after the background
        // screen stored its choice, before the drawable is read.
        mainController.pause().resume()
        idle()
        return mainController.get().findViewById<ImageView>(R.id.imgBackground).drawable
    }

    /** Taps a tile of the colour list that "Colour" or "Gradient" slid up. */
    private fun clickItem(activity: Activity, position: Int) {
        // touch() needs the tile on screen, so the transition must end first.
        idle(1) // the list's slide-in transition ends
        val list = activity.findViewById<RecyclerView>(R.id.recycle_colors)
        // Scrolling lays out the tile at the position; without it,
        // findViewHolderForAdapterPosition can return null and the !! fails.
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.touch()
    }

    /**
     * getGlobalVisibleRect is false while the list is hidden or off screen, so this is true only
     * when the list actually shows.
     */
    private fun colourListShows(activity: Activity) = activity.findViewById<View>(R.id.recycle_colors).getGlobalVisibleRect(Rect())

    /** Taps what a catalogue tile shows: its image, or the gallery tile's label. */
    private fun tapTile(activity: Activity, listId: Int, position: Int, shown: Int) {
        val list = activity.findViewById<RecyclerView>(listId)
        // Tiles can be bound after an asynchronous load, so the holder is waited for.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        // The named child is touched, not the tile, because the touch lands at the centre of what
        // shows of that child.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(shown).touch()
    }

    private fun apply(background: BackgroundActivity) {
        background.findViewById<View>(R.id.tvApply).touch()
        // Applying must close the screen; the main-screen checks depend on that.
        assertTrue(background.isFinishing)
    }

    /** The Picture tab opens BackgroundImageActivity for a result. */
    private fun openPictureTab(background: BackgroundActivity): Pair<Intent, BackgroundImageActivity> {
        background.findViewById<View>(R.id.tv_label_picture).touch()
        // The picture tab starts its screen for a result; the request intent is kept so the answer
        // can be routed back later.
        val request = shadowOf(background).nextStartedActivityForResult.intent
        return request to open(BackgroundImageActivity::class.java, request)
    }

    private fun returnResult(from: Activity, to: Activity, request: Intent) {
        // Hands the result code and data that the finished screen set to the opener's
        // onActivityResult, as the system does when a screen started for a result closes.
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        idle()
    }

    private fun pngFile(file: File, color: Int): File {
        file.parentFile!!.mkdirs()
        // A 40 by 60 bitmap filled with one colour is enough for image loading and cropping to
        // produce a drawable.
        val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun presetColourIsStoredAndDrawnByTheMainScreen() {
        val background = openBackgroundScreen()
        // The colour list stays hidden until the Colour tab is tapped.
        assertFalse(colourListShows(background))
        background.findViewById<View>(R.id.tv_label_color).touch()
        // Position 2 of the preset list is expected to be R.color.pink, as the asserts below
        // check.
        clickItem(background, 2)
        apply(background)

        assertEquals(app.getColor(R.color.pink), app.config.backgroundColor)
        assertEquals(app.getColor(R.color.pink), (mainBackground() as ColorDrawable).color)
    }

    @Test
    fun presetGradientIsStoredAndDrawnByTheMainScreen() {
        val background = openBackgroundScreen()
        background.findViewById<View>(R.id.tv_label_gradient).touch()
        // Position 5 of the gradient list is expected to run from #6a11cb to #2575fc.
        clickItem(background, 5)
        apply(background)

        val expected = listOf(Color.parseColor("#6a11cb"), Color.parseColor("#2575fc"))
        assertEquals(expected, listOf(app.config.gradientStartColor, app.config.gradientEndColor))
        // Storing a gradient leaves backgroundColor at 0, so the main screen draws the gradient
        // instead of a colour.
        assertEquals(0, app.config.backgroundColor)
        assertEquals(expected, (mainBackground() as GradientDrawable).colors!!.toList())
    }

    @Test
    fun catalogueImageIsDownloadedFromStorageStoredAndDrawn() {
        // The catalogue's list, as the main screen fetches it from Storage, and one image in the Storage folder.
        File(app.filesDir, "background_tree.json").writeText(
            """[{"name":"Sky","folder":"sky","background":["blue.png"],"thumbnail_folder":"thumb","thumbnail":"sky.png"}]"""
        )
        // The image sits under the Storage root at a path made from the catalogue entry's folder,
        // sky, and its file, blue.png.
        pngFile(File(FirebaseStorage.getInstance().rootDirectory, "led_sms/background/sky/blue.png"), Color.BLUE)
        val background = openBackgroundScreen()
        val (imageRequest, images) = openPictureTab(background)
        // Position 1 is the first catalogue image; position 0 is the gallery tile, as the next
        // assert shows.
        tapTile(images, R.id.recycle_background_list, 1, R.id.imgBackgroundImage)
        // Only the gallery tile shows the gallery label.
        val tiles = images.findViewById<RecyclerView>(R.id.recycle_background_list)
        // Of tiles 0 and 1, only tile 0 shows tvGallery.
        assertEquals(listOf(true, false), (0..1).map { tiles.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.tvGallery).isShown })
        val detailRequest = shadowOf(images).nextStartedActivityForResult.intent
        val detail = open(BackgroundDetailActivity::class.java, detailRequest)
        tapTile(detail, R.id.recycle_background_detail, 0, R.id.imgBackgroundImage)
        // The download request is queued only after work off the main thread, so the test waits
        // for it before releasing it.
        waitUntil { downloads().isNotEmpty() }
        runDownloads()
        // The detail screen closes once the download ran.
        assertTrue(detail.isFinishing)
        // Results go back in stack order: detail to the image screen, then the image screen to the
        // background screen.
        returnResult(detail, images, detailRequest)
        returnResult(images, background, imageRequest)
        waitUntil { background.findViewById<ImageView>(R.id.img_background).drawable != null }
        apply(background)

        // The file lands under filesDir at the entry's folder and file name, sky/blue.png.
        val downloaded = File(app.filesDir, "sky/blue.png")
        assertTrue(downloaded.exists())
        assertEquals(Uri.fromFile(downloaded).toString(), app.config.imageUrl)
        // backgroundImagePath names a stored file separate from the downloaded one, and it must
        // exist.
        assertTrue(File(app.config.backgroundImagePath).exists())
        waitUntil { mainController.get().findViewById<ImageView>(R.id.imgBackground).drawable != null }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedPhotoIsCroppedStoredAndDrawn() {
        val photo = pngFile(File(app.cacheDir, "gallery/photo.png"), Color.RED)
        val background = openBackgroundScreen()
        // The colour list is opened first so the assert after the photo shows that picking a
        // picture hides it.
        background.findViewById<View>(R.id.tv_label_color).touch()
        idle(1)
        assertTrue(colourListShows(background))
        val (imageRequest, images) = openPictureTab(background)
        tapTile(images, R.id.recycle_background_list, 0, R.id.tvGallery)
        // The system photo picker answers with the chosen photo.
        val picker = shadowOf(images).nextStartedActivityForResult.intent
        // The picker's answer carries the photo's file URI as its data.
        shadowOf(images).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle()
        val cropRequest = shadowOf(images).nextStartedActivityForResult.intent
        val crop = open(UCropActivity::class.java, cropRequest)
        idle()
        // The crop screen's confirm button is found by its text, ok, in the whole window.
        findButton(crop.window.decorView, crop.getString(android.R.string.ok)).performClick()
        returnResult(crop, images, cropRequest)
        returnResult(images, background, imageRequest)
        waitUntil { background.findViewById<ImageView>(R.id.img_background).drawable != null }
        idle(1)
        assertFalse("a picture hides the colour list", colourListShows(background))
        // The screen with its picture, colour and gradient tabs and, for a photo, the blur and brightness sliders.
        background.window.decorView.screenshot("J17-background")
        apply(background)

        // The stored URL points at the crop output, not the picked photo.
        assertTrue(app.config.imageUrl.contains("CropImage"))
        assertTrue(File(app.config.backgroundImagePath).exists())
        // A picture leaves backgroundColor at 0.
        assertEquals(0, app.config.backgroundColor)
        waitUntil { mainController.get().findViewById<ImageView>(R.id.imgBackground).drawable != null }
    }

    @Test
    fun restoringTheDefaultClearsTheStoredBackground() {
        // A stored colour is set first so the restore must clear it.
        app.config.backgroundColor = Color.RED
        val background = openBackgroundScreen()
        background.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.restore_background, 0)
        // The restore menu item asks through a dialog; tv_Apply confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_Apply).performClick()
        idle()

        assertTrue(background.isFinishing)
        assertEquals(0, app.config.backgroundColor)
        // With the colour cleared, the main screen must no longer draw a ColorDrawable.
        assertTrue(mainBackground() !is ColorDrawable)
    }

    @Test
    fun backWithAnUnsavedChoiceAsksFirst() {
        // A preset colour: back asks, and "No" leaves without storing it.
        val colour = open(BackgroundActivity::class.java, Intent(app, BackgroundActivity::class.java))
        colour.findViewById<View>(R.id.tv_label_color).touch()
        clickItem(colour, 3)
        colour.onBackPressed()
        // "No" in the back dialog leaves without storing, so backgroundColor stays 0.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNo).performClick()
        assertTrue(colour.isFinishing)
        assertEquals(0, app.config.backgroundColor)

        // A custom gradient (position 0, seeded pink to white): back asks too, and "Apply" stores it.
        val gradient = open(BackgroundActivity::class.java, Intent(app, BackgroundActivity::class.java))
        gradient.findViewById<View>(R.id.tv_label_gradient).touch()
        clickItem(gradient, 0)
        // Choosing position 0 opens the custom-gradient dialog; tv_Apply accepts the seeded
        // colours.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_Apply).performClick()
        gradient.onBackPressed()
        // An unsaved gradient makes back ask instead of finishing.
        assertTrue(!gradient.isFinishing)
        // tv_Apply in the back dialog stores the gradient: pink start, white end.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_Apply).performClick()
        assertEquals(app.getColor(R.color.pink), app.config.gradientStartColor)
        assertEquals(app.getColor(R.color.white), app.config.gradientEndColor)
    }

    @Test
    fun aCancelledCustomGradientIsNotStoredOnApply() {
        val background = openBackgroundScreen()
        background.findViewById<View>(R.id.tv_label_gradient).touch()
        clickItem(background, 0)
        // Cancelling the custom-gradient dialog must leave nothing for Apply to store.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        apply(background)

        // 0 shows that no gradient start colour was stored.
        assertEquals(0, app.config.gradientStartColor)
        assertTrue(mainBackground() !is GradientDrawable)
    }

    @Test
    fun movingOnlyTheBrightnessSliderStoresTheImageAgainWithTheNewLevel() {
        val stored = pngFile(File(app.filesDir, "ImageBackground/1.png"), Color.RED).absolutePath
        // Both config entries point to the same file, so the screen loads it as the current
        // background.
        app.config.backgroundImagePath = stored
        app.config.imageUrl = stored
        val background = open(BackgroundActivity::class.java, Intent(app, BackgroundActivity::class.java))
        waitUntil { background.findViewById<ImageView>(R.id.img_background).drawable != null }
        // Only the brightness slider is moved; nothing else is picked.
        background.findViewById<android.widget.SeekBar>(R.id.seek_bar_brightness).progress = 40
        apply(background)

        assertEquals(40, app.config.brightness)
        // A new path that exists shows the image was saved again as a new file and not just left
        // in place.
        assertTrue(app.config.backgroundImagePath != stored && File(app.config.backgroundImagePath).exists())
    }

    private fun findButton(view: View, text: String): Button {
        // Matches on both type and exact text.
        if (view is Button && view.text == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            // Searches children depth-first; runCatching drops a child's NoSuchElementException so
            // the search goes on to the next child, and the first match in child order wins.
            runCatching { return findButton(view.getChildAt(i), text) }
        }
        // Reached only when neither this view nor any child matches.
        throw NoSuchElementException(text)
    }
}
