/*
 * Shows in a dialog only the recent calls whose ids appear in callIds. The init asks
 * RecentCallRemover for all recent calls, keeps the matching ones and attaches a
 * RecentCallsAdapter on the UI thread. The dialog is built without waiting for that load, so the
 * list fills in once the calls arrive.
 */
package com.elrelin.dialer.dialogs

import com.elrelin.commons.extensions.setupDialogStuff
import androidx.appcompat.app.AlertDialog
import app.databinding.GroupedCallsDialogBinding
import com.elrelin.commons.activities.BaseSimpleActivity
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.adapters.RecentCallsAdapter
import com.elrelin.dialer.helpers.RecentCallRemover
import com.elrelin.dialer.models.RecentCall

class ShowGroupedCallsDialog(val activity: BaseSimpleActivity, callIds: ArrayList<Int>) {
    private var dialog: AlertDialog? = null
    private val binding = GroupedCallsDialogBinding.inflate(activity.layoutInflater, null, false)

    init {
        // The filtered list keeps the order of allRecents, and ids with no matching call are
        // skipped, so an empty callIds yields an empty list.
        RecentCallRemover(activity).getRecentCalls(false) { allRecents, _ ->
            val recentCalls = allRecents.filter { call -> callIds.contains(call.id) }.toMutableList() as ArrayList<RecentCall>
            activity.runOnUiThread {
                // The adapter needs a SimpleActivity, so the activity must be one here or the cast
                // fails.
                binding.groupedCallsList.adapter = RecentCallsAdapter(
                    activity = activity as SimpleActivity,
                    recentCalls = recentCalls,
                    recyclerView = binding.groupedCallsList,
                    refreshItemsListener = null,
                    removeListener = { },
                    addSpamListener = {}
                )
            }
        }

        val builder = AlertDialog.Builder(activity)
        dialog = builder.create().apply {
            activity.setupDialogStuff(
                view = binding.root,
                this
            )
        }
    }

}
