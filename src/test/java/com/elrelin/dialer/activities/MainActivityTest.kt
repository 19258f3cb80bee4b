/*
 * Exercises MainActivity's ViewPager of three MyViewPagerFragment pages: 0 is recents, 1 is
 * contacts and 2 is favourites. The pages run over contacts and calls seeded through the
 * DetailScreensHost helpers. seedBook writes two contacts, one of them starred, and four calls.
 * Each test opens the main screen on a tab and reads adapter item counts through rows. The search
 * tests type into the toolbar field and compare counts, and the clear-history tests click the menu
 * item, call confirm and settle, then count the call log's rows.
 */
package com.elrelin.dialer.activities

import android.Manifest
import android.content.ContentValues
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.adapters.RecentCallsAdapter
import com.elrelin.dialer.fragments.MyViewPagerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J2-J4: MainActivity's three tabs over the device's contacts and call log, search, and clearing the call history. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class])
class MainActivityTest : DetailScreensHost() {

    /**
     * fragments is indexed by tab position, and the !! fails if that page has not been created.
     */
    private fun page(main: MainActivity, tab: Int): MyViewPagerFragment = MainActivity.getPagerAdapterOf(main).fragments[tab]!!

    /**
     * Recents keeps its list under recents_list and the other tabs under fragment_list. The count
     * is of adapter rows, not of the call log's rows.
     */
    private fun rows(main: MainActivity, tab: Int): Int =
        page(main, tab).findViewById<RecyclerView>(if (tab == 0) R.id.recents_list else R.id.fragment_list).adapter!!.itemCount

    private fun pager(main: MainActivity) = main.findViewById<ViewPager>(R.id.viewpager)

    /**
     * Sets STARRED to 1 on the aggregate contact row whose _id matches, which is what puts Ann on
     * the favourites tab.
     */
    private fun star(contactId: Int) = resolver.update(
        ContactsContract.Contacts.CONTENT_URI, ContentValues().apply { put(ContactsContract.Contacts.STARRED, 1) }, "_id = ?", arrayOf("$contactId")
    )

    /**
     * The calls seeded with 1 and 2 are Ann's and adjacent, 3 is Bob's, and 4 is Ann's again.
     * Grouping runs of one number therefore gives 3 rows from 4 calls, and only the 1-and-2 run
     * holds two ids.
     */
    private fun seedBook() {
        star(seedContact("Ann Lee", phone("0901234567")))
        seedContact("Bob Stone", phone("0907654321"))
        seedCall("0901234567", 1)
        seedCall("0901234567", 2, CallLog.Calls.MISSED_TYPE)
        seedCall("0907654321", 3)
        seedCall("0901234567", 4, CallLog.Calls.OUTGOING_TYPE)
    }

    @Test
    fun tabsListCallsContactsAndFavouritesRememberTheTabAndShowTheMissedCount() {
        seedBook()
        // Seeds a missed count for the badge and a stored page that openMainOnTab(0) is expected
        // to restore.
        app.config.missedCallCount = 2
        app.config.lastUsedViewPagerPage = 2
        val main = openMainOnTab(0) // 0: reopen the last used tab
        assertEquals(2, pager(main).currentItem)
        // Subsequent calls of one number make one row: 4 calls, 3 rows, the newest holding both ids.
        assertEquals(3, rows(main, 0))
        val newest = (page(main, 0).findViewById<RecyclerView>(R.id.recents_list).adapter as RecentCallsAdapter).recentCalls[0]
        assertEquals(2, newest.neighbourIDs.size)
        // Contacts lists both seeded people, and favourites lists only Ann, the one starred.
        assertEquals(2, rows(main, 1))
        assertEquals(1, rows(main, 2))
        // The Recents tab's custom view carries the missed-call badge.
        val badge = main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.main_tabs_holder).getTabAt(0)!!.customView!!
        assertEquals(View.VISIBLE, badge.findViewById<View>(R.id.count_missed).visibility)
        assertEquals("2", badge.findViewById<TextView>(R.id.tv_number).text.toString())

        pager(main).currentItem = 1
        // The stored page updates as soon as the page changes, with no idle in between.
        assertEquals(1, app.config.lastUsedViewPagerPage)
        // Showing Recents hides the badge and clears the count.
        pager(main).currentItem = 0
        assertEquals(View.GONE, badge.findViewById<View>(R.id.count_missed).visibility)
        assertEquals(0, app.config.missedCallCount)
    }

    @Test
    fun searchNarrowsTheCurrentTabAndClosingRestoresIt() {
        seedBook()
        val main = openMainOnTab(1)
        shadowOf(main).clickMenuItem(R.id.search)
        main.findViewById<EditText>(R.id.toolbarSearch).setText("bob")
        // The lowercase query "bob" still matches "Bob Stone", so the narrowing ignores case.
        assertEquals(1, rows(main, 1))
        main.findViewById<View>(R.id.imgBackSearch).performClick()
        assertEquals(2, rows(main, 1))
    }

    @Test
    fun recentsSearchMatchesANumberTypedWithSpaces() {
        seedBook()
        val main = openMainOnTab(0)
        shadowOf(main).clickMenuItem(R.id.search)
        // With its space ignored, "090 765" becomes "090765". That is a prefix of Bob's 0907654321
        // but not of Ann's 0901234567, so one row is left.
        main.findViewById<EditText>(R.id.toolbarSearch).setText("090 765")
        assertEquals(1, rows(main, 0))
    }

    @Test
    fun clearCallHistoryAsksThenEmptiesTheCallLogAndRecents() {
        seedBook()
        val main = openMainOnTab(0)
        shadowOf(main).clickMenuItem(R.id.clear_call_history)
        // The menu click alone deletes nothing; all four seeded calls remain until confirm.
        assertEquals(4, count(CallLog.Calls.CONTENT_URI))
        confirm()
        settle()
        assertEquals(0, count(CallLog.Calls.CONTENT_URI))
        assertEquals(0, rows(main, 0))
        assertEquals(View.VISIBLE, page(main, 0).findViewById<View>(R.id.recents_placeholder).visibility)
    }

    @Test
    fun withoutCallLogPermissionRecentsAsksForItAndClearingRemovesNothing() {
        seedBook()
        // Without call log access, Recents shows the second placeholder, and the delete after
        // confirming removes none of the four calls.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        val main = openMainOnTab(0)
        assertEquals(View.VISIBLE, page(main, 0).findViewById<View>(R.id.recents_placeholder_2).visibility)
        shadowOf(main).clickMenuItem(R.id.clear_call_history)
        confirm()
        settle()
        assertEquals(4, count(CallLog.Calls.CONTENT_URI))
    }
}
