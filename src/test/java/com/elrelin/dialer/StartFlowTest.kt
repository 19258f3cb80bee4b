/*
 * Walks the app's start in Robolectric. Each screen is built from the intent the previous one
 * started, its class is checked first, and the main looper is idled so posted work runs. The
 * first-run test goes from the splash to the intro, with the language picker on top. It then
 * reaches SetDefaultActivity, where the dialer role is declined once and then granted, and
 * IdentityActivity, which stores a name. MainActivity comes last, with the purchase screen started
 * before it. The returning-user test seeds preferences and the held role through returningUser
 * before the splash opens. Started intents are read from one queue, oldest first, so each
 * nextStarted call consumes one and the asserts follow the app's start order.
 */
package com.elrelin.dialer

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.activities.IdentityActivity
import com.elrelin.dialer.activities.IntroActivity
import com.elrelin.dialer.activities.MainActivity
import com.elrelin.dialer.activities.PurchaseActivity
import com.elrelin.dialer.activities.SetDefaultActivity
import com.elrelin.dialer.activities.SplashActivity
import com.google.firebase.FirebaseApp
import com.lanbenix.languagepicker.activity.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J1: the app's start, from the launcher intent along the first-run path to MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class StartFlowTest {
    /**
     * The application's shadow records every activity start, including those routed through
     * HostTaskStackBuilder, which is what nextStarted reads.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Firebase and the test WorkManager must exist before any activity is built, or screens that
     * reach them at creation fail.
     */
    @Before
    fun host() {
        // What the manifest's providers and androidx.startup do on a device.
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    /**
     * With 0 seconds only tasks already due run; a larger value moves the looper clock on so tasks
     * posted with a delay up to that long run too.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Pops the oldest recorded start, or null when none is left, which then fails at
     * intent.component!! in the caller.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        // Checking the target first makes a wrong step in the flow fail with both class names
        // instead of building the wrong screen.
        assertEquals(cls.name, intent.component!!.className)
        // setup() takes the activity through create, start, resume and visible; the idle then runs
        // what those steps posted.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    @Test
    fun firstRunReachesMainThroughIntroDefaultDialerAndName() {
        open(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Five seconds of looper time let the splash's delayed work run and start the intro.
        idle(5)
        val intro = open(IntroActivity::class.java, nextStarted())
        // The language picker opens once, on top of the intro.
        assertEquals(LanguageActivity::class.java.name, nextStarted().component!!.className)
        // Each tap is followed by one second of idle so the screen settles; after the third tap
        // the next start must be SetDefaultActivity.
        repeat(3) { intro.findViewById<View>(R.id.btnGetStarted).performClick(); idle(1) }

        val setDefaultIntent = nextStarted()
        // This extra marks the path from the intro; the returning-user test takes the path without
        // it.
        assertTrue(setDefaultIntent.getBooleanExtra("first_from_intro", false))
        val setDefault = open(SetDefaultActivity::class.java, setDefaultIntent)
        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        // The role is made available but not held, so the button has to ask for it through a
        // result request.
        roles.addAvailableRole(RoleManager.ROLE_DIALER)
        setDefault.findViewById<View>(R.id.btnSetDefault).performClick()
        // Declined once: the confirm dialog says why, and its OK asks again.
        shadowOf(setDefault).receiveResult(shadowOf(setDefault).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // Idling lets the cancelled result open the confirm dialog.
        idle()
        val confirm = ShadowDialog.getLatestDialog()
        // The text must both show and match R.string.content, so a hidden or empty message fails.
        assertTrue(confirm.findViewById<TextView>(R.id.tv_content).run { isShown && text.toString() == app.getString(R.string.content) })
        // touch() goes through the dialog's window, so the tap reaches whatever view takes it
        // there.
        confirm.findViewById<View>(R.id.btn_ok).touch()
        val request = shadowOf(setDefault).nextStartedActivityForResult
        // The second request must carry request code 1005.
        assertEquals(1005, request.requestCode)
        // The user accepts the default-dialer prompt.
        roles.addHeldRole(RoleManager.ROLE_DIALER)
        // With the role now held, RESULT_OK must move the flow on to IdentityActivity.
        shadowOf(setDefault).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()

        val identity = open(IdentityActivity::class.java, nextStarted())
        identity.findViewById<EditText>(R.id.edtName).setText("Alice")
        identity.findViewById<View>(R.id.btnFinish).performClick()
        idle()
        // The name typed into edtName must be stored in the config.
        assertEquals("Alice", app.config.userName)

        // Unpaid and online: the purchase screen is stacked on top of MainActivity.
        assertEquals(PurchaseActivity::class.java.name, nextStarted().component!!.className)
        // MainActivity's intent comes right after the purchase screen's in the queue.
        val main = open(MainActivity::class.java, nextStarted())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.main_dialpad_button).visibility)
        // The settings menu item must exist; BackgroundActivityTest reaches settings through it.
        assertNotNull(main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.settings))
    }

    @Test
    fun returningUserGoesStraightOnToMain() {
        // No permissions are passed, so only the intro and language flags and the held dialer role
        // are set.
        returningUser()
        // No taps and no clock advance here: each screen must start the next one from its own
        // setup and posted work alone.
        open(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        open(IntroActivity::class.java, nextStarted())
        open(SetDefaultActivity::class.java, nextStarted())
        // Not from the intro: MainActivity's stack is built at once, the purchase screen on top for an unpaid user.
        assertEquals(PurchaseActivity::class.java.name, nextStarted().component!!.className)
        // Both starts are read in order: the purchase screen first, then MainActivity.
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }
}
