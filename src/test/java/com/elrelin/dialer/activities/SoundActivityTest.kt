/*
 * Checks that the keypad sound picked on the sound screen is stored in config, and that the
 * dialpad then plays it, or stays silent when sound is off. A @Before hook makes Robolectric's
 * shadow MediaPlayer identify each file-descriptor data source by a SHA-1 of its first bytes and
 * gives every source a fixed duration. The test can then build the same identity from the asset
 * and compare it with what the player was given. The dialpad's private mediaPlayer field is read
 * by reflection to inspect its state.
 */
package com.elrelin.dialer.activities

import android.media.MediaPlayer
import android.view.View
import android.widget.RadioGroup
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.FileDescriptor
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.security.MessageDigest

/** J19: the sound screen turns the keypad sound on and chooses it; the dialpad plays that sound. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class SoundActivityTest : ScreenHost() {

    /** What the host's media player knows a file data source by: the first bytes at its offset. */
    private fun key(fd: FileDescriptor, offset: Long): String {
        // Reads from the given offset, so two sources in one file at different offsets get
        // different keys; at most 4096 bytes are read.
        val channel = FileInputStream(fd).channel.position(offset)
        val head = ByteBuffer.allocate(4096).also { channel.read(it) }
        // Only the bytes actually read are hashed, up to the buffer's position, so a short file is
        // not padded out to 4096. The digest is written as lowercase two-digit hex per byte.
        return MessageDigest.getInstance("SHA-1").digest(head.array().copyOf(head.position())).joinToString("") { "%02x".format(it) }
    }

    @Before
    fun player() {
        // Installed before each test, so the dialpad's setDataSource and the expected value below
        // both go through the same key function.
        DataSource.setFileDescriptorTransform { fd, offset -> key(fd, offset) }
        // Every data source gets a 100 ms duration and no preparation delay, so prepare completes
        // without waiting.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
    }

    @Test
    fun chosenKeypadSoundIsStoredAndPlayedByTheDialpad() {
        val settings = openSettings()
        val screen = openFromSettings(settings, R.id.settings_sound, SoundActivity::class.java)
        // The switch is touched only when sound is off, so the test works from either starting
        // value and ends with sound on.
        if (!app.config.keyboardSoundEnabled) screen.findViewById<View>(R.id.tv_turn_on_sound).touch()
        // "Pop" is the eighth sound.
        screen.findViewById<RadioGroup>(R.id.group_list_sound).getChildAt(7).performClick()
        // Apply writes both the enabled flag and the chosen asset path into config.
        screen.findViewById<View>(R.id.btn_Apply).performClick()
        assertTrue(app.config.keyboardSoundEnabled)
        assertEquals("sounds/pop.mp3", app.config.keyboardSound)

        val main = openMain()
        main.findViewById<View>(R.id.main_dialpad_button).performClick()
        val dialpad = open(DialpadActivity::class.java, shadowOf(main).nextStartedActivity)
        dialpad.findViewById<View>(R.id.dialpad_1).performClick()
        // mediaPlayer is a private field of the dialpad, hence reflection. STARTED shows that the
        // key press actually started playback.
        val player = shadowOf(ReflectionHelpers.getField<MediaPlayer>(dialpad, "mediaPlayer"))
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        // The expected source is built from the asset's own descriptor and start offset through
        // the same key, so equality means the player was given pop.mp3.
        val pop = app.assets.openFd("sounds/pop.mp3").use { DataSource.toDataSource(key(it.fileDescriptor, it.startOffset)) }
        assertEquals(pop, player.dataSource)
    }

    @Test
    fun withTheSoundTurnedOffTheDialpadStaysSilent() {
        val settings = openSettings()
        val screen = openFromSettings(settings, R.id.settings_sound, SoundActivity::class.java)
        screen.findViewById<RadioGroup>(R.id.group_list_sound).getChildAt(7).performClick()
        // Here the order is reversed: a sound is chosen first and then switched off. Apply must
        // then store an empty path.
        if (app.config.keyboardSoundEnabled) screen.findViewById<View>(R.id.tv_turn_on_sound).touch()
        screen.findViewById<View>(R.id.btn_Apply).performClick()
        // An empty keyboardSound is how config records that no keypad sound is in use.
        assertEquals("", app.config.keyboardSound)

        val main = openMain()
        main.findViewById<View>(R.id.main_dialpad_button).performClick()
        val dialpad = open(DialpadActivity::class.java, shadowOf(main).nextStartedActivity)
        dialpad.findViewById<View>(R.id.dialpad_1).performClick()
        // The player never left IDLE, so the key press neither set a source nor started playback.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(ReflectionHelpers.getField<MediaPlayer>(dialpad, "mediaPlayer")).state)
    }
}
