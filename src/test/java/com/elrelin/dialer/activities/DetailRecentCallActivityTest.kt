/*
 * Opens a recent call's detail screen by clicking the newest row of MainActivity's recents tab,
 * then runs its actions in order. It copies the number from a long-press popup, opens the number's
 * history, blocks it, adds it to a contact and removes its calls. Removing comes last because it
 * finishes the screen with RESULT_OK. Only that number's calls leave the log.
 */
package com.elrelin.dialer.activities

import android.app.Activity
import android.content.ClipboardManager
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.CallLog
import android.view.View
import android.widget.TextView
import com.elrelin.colordialer.R
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.screenshot
import com.elrelin.dialer.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu

/** J10: a recent call's detail screen, opened from the recents tab. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailRecentCallActivityTest : DetailScreensHost() {

    @Test
    fun detailCopiesOpensHistoryBlocksAddsAndRemovesTheCallsOfItsRowFromTheLog() {
        // The other number's call is 30 minutes old and this number's calls 10 and 5, so the
        // number's group is the newest row.
        seedCall("0907654321", 30)
        seedCall("0901234567", 10)
        seedCall("0901234567", 5)
        // The newest row groups the two calls of 0901234567.
        val detail = open(DetailRecentCallActivity::class.java,
            clickRow(openMainOnTab(0), R.id.recents_list, clickId = R.id.item_recents_holder))
        assertEquals("0901234567", detail.findViewById<TextView>(R.id.tv_phone_number).text)
        detail.window.decorView.screenshot("J10-detail-recent")

        // A 1000 ms touch is a long press that opens a popup menu. Its copy item is clicked
        // through the listener the shadow exposes.
        detail.findViewById<View>(R.id.tv_phone_number).touch(1000)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.option_copy))
        assertEquals("0901234567", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        detail.findViewById<View>(R.id.tv_history).touch()
        val history = shadowOf(app).nextStartedActivity
        assertEquals(CallHistoryActivity::class.java.name, history.component!!.className)
        // The number is handed on in the "phoneNumber" extra, the same extra the call-history
        // screen accepts when opened directly.
        assertEquals("0901234567", history.getStringExtra("phoneNumber"))

        detail.findViewById<View>(R.id.icon_block).touch()
        confirm()
        settle()
        assertEquals(1, count(BlockedNumbers.CONTENT_URI, "original_number = ?", "0901234567"))

        // Adding the number starts the contact editor for a result, with the number in the
        // "phoneNumber" extra.
        shadowOf(detail).clickMenuItem(R.id.cab_add_number)
        val add = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(CreateContactActivity::class.java.name, add.component!!.className)
        assertEquals("0901234567", add.getStringExtra("phoneNumber"))

        shadowOf(detail).clickMenuItem(R.id.cab_remove)
        confirm()
        settle()
        // Both calls of the row's number are gone and the other number's call remains, 1 of the 3
        // seeded.
        assertEquals(0, count(CallLog.Calls.CONTENT_URI, "number = ?", "0901234567"))
        assertEquals(1, count(CallLog.Calls.CONTENT_URI))
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }
}
