/*
 * Shows call-log entries, one row per RecentCall, using the recent_call_item binding. Each bind
 * fills the name (with a count when neighbourIDs holds several calls), time, duration, SIM badge,
 * call-type icon and avatar. It also installs fresh listeners that refer to the bound call.
 * Deletion runs through RecentCallRemover with all neighbour ids. Its callback moves to the UI
 * thread, removes the row locally, and then notifies removeListener and the owning TabPage. Spam
 * reporting is handed to addSpamListener.
 */
package com.elrelin.dialer.adapters

import android.provider.CallLog
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecentCallItemBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.formatDateTime
import com.elrelin.commons.views.MyRecyclerView
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.extensions.callContact
import com.elrelin.dialer.extensions.isDualSim
import com.elrelin.dialer.extensions.openRecentCallDetailsWithTransition
import com.elrelin.dialer.helpers.RecentCallRemover
import com.elrelin.dialer.models.RecentCall
import interfaces.TabPage

/**
 * Call-log rows: a tap opens the call's details, the phone button calls back, a long press offers
 * removing the row's calls from the log or reporting the number as spam.
 */
class RecentCallsAdapter(
    val activity: SimpleActivity,
    var recentCalls: ArrayList<RecentCall>,
    val recyclerView: MyRecyclerView,
    val refreshItemsListener: TabPage?,
    val removeListener: (RecentCall) -> Unit,
    val addSpamListener: (RecentCall) -> Unit
) : RecyclerView.Adapter<RecentCallsAdapter.RecentCallViewHolder>() {
    /**
     * Name colour (0 keeps the layout's) and text size in px (0 keeps the layout's).
     */
    var textColor = 0
    var fontSize = 0f

    /**
     * Keeps the given list itself rather than a copy; removeCalls later removes rows from this
     * same list.
     */
    fun updateItems(newItems: ArrayList<RecentCall>) {
        recentCalls = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = recentCalls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentCallViewHolder {
        val binding = RecentCallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentCallViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentCallViewHolder, position: Int) = holder.bind(recentCalls[position])

    private fun removeCalls(recentCall: RecentCall) {
        // Passing neighbourIDs removes every call counted in the row together, not only the first.
        RecentCallRemover(activity).removeRecentCalls(recentCall.neighbourIDs) {
            // The list and adapter changes are posted to the UI thread, where RecyclerView
            // requires them.
            activity.runOnUiThread {
                // The index is looked up at callback time because the list may have been replaced
                // meanwhile. -1 means the row is already gone, and only the listeners run.
                val index = recentCalls.indexOf(recentCall)
                if (index != -1) {
                    recentCalls.removeAt(index)
                    notifyItemRemoved(index)
                }
                removeListener(recentCall)
                // The owning page is then asked to reload, which rebuilds the shown list from the
                // log.
                refreshItemsListener?.refresh()
            }
        }
    }

    inner class RecentCallViewHolder(private val binding: RecentCallItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(call: RecentCall) {
            // A row that groups three calls reads "Anna (3)"; a single call shows the plain name.
            val count = call.neighbourIDs.size
            binding.itemRecentsName.text = if (count > 1) "${call.name} ($count)" else call.name
            if (textColor != 0) binding.itemRecentsName.setTextColor(textColor)
            if (fontSize > 0f) {
                binding.itemRecentsName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                // Secondary texts are 80% of the name size: a 40 px name gives 32 px.
                binding.itemRecentsDateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * 0.8f)
                binding.itemRecentsDuration.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * 0.8f)
            }
            binding.itemRecentsDateTime.text = formatDateTime(call.startTS, activity)
            binding.itemRecentsDuration.text = formatDuration(call.duration)
            // A duration of 0 hides the field.
            binding.itemRecentsDuration.visibility = if (call.duration > 0) View.VISIBLE else View.GONE

            // The SIM badge shows only on a dual-SIM device, and only when the call has a positive
            // simID.
            val dualSim = activity.isDualSim() && call.simID > 0
            binding.itemRecentsSimId.visibility = if (dualSim) View.VISIBLE else View.GONE
            binding.itemRecentsSimImage.visibility = if (dualSim) View.VISIBLE else View.GONE
            binding.itemRecentsSimId.text = call.simID.toString()

            binding.itemRecentsType.setImageResource(
                when (call.type) {
                    CallLog.Calls.INCOMING_TYPE -> android.R.drawable.sym_call_incoming
                    CallLog.Calls.OUTGOING_TYPE -> android.R.drawable.sym_call_outgoing
                    else -> android.R.drawable.sym_call_missed
                }
            )

            val style = if (activity.isCloudTheme()) activity.getCloudThemeStyle() else null
            binding.itemRecentsImage.loadAvatar(call.photoUri, call.name, style, 0, false)

            binding.itemRecentsHolder.setOnClickListener {
                activity.openRecentCallDetailsWithTransition(call, binding.itemRecentsImage, binding.itemRecentsName)
            }
            binding.itemButtonCall.setOnClickListener {
                activity.callContact(call.phoneNumber)
            }
            binding.itemRecentsHolder.setOnLongClickListener { view ->
                PopupMenu(activity, view).apply {
                    // Item id 1 is delete and 2 is spam. The listener below checks only for 1, so
                    // any other id reports spam.
                    menu.add(0, 1, 0, R.string.delete)
                    menu.add(0, 2, 1, R.string.report_spam)
                    setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            1 -> removeCalls(call)
                            else -> addSpamListener(call)
                        }
                        // Returning true marks the menu click as handled.
                        true
                    }
                    show()
                }
                // Returning true consumes the long press, so the regular click does not fire as
                // well.
                true
            }
        }

        /**
         * Seconds as m:ss, or h:mm:ss from an hour up.
         */
        private fun formatDuration(seconds: Int): String {
            // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as 1:02:05; 65
            // seconds shows as 1:05.
            val hours = seconds / 3600
            val minutes = seconds % 3600 / 60
            val secs = seconds % 60
            return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, secs) else String.format("%d:%02d", minutes, secs)
        }
    }
}
