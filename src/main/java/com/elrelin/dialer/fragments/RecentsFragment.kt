/*
 * Drives the call-log page. refresh checks READ_CALL_LOG, then has RecentCallRemover load the
 * calls, grouped when groupSubsequentCalls is on. The result is stored on the UI thread. The full
 * list lives in allRecentCalls and the current search in searchQuery, and every display goes
 * through filter and then showCalls. Unlike the contacts page, showCalls builds the adapter once
 * and afterwards only pushes colour, size and items into it. The page is the adapter's refresh
 * listener, so deleting a row triggers another refresh.
 */
package com.elrelin.dialer.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentRecentsBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.activities.ReportSpamActivity
import com.elrelin.dialer.adapters.RecentCallsAdapter
import com.elrelin.dialer.extensions.hasPermission
import com.elrelin.dialer.helpers.RecentCallRemover
import com.elrelin.dialer.models.RecentCall

/**
 * Tab 0: the device call log, newest first, subsequent calls of one number grouped when the
 * setting asks for it.
 */
class RecentsFragment(context: Context, attributeSet: AttributeSet) : MyViewPagerFragment(context, attributeSet) {
    companion object {
        /**
         * Request code handed to handlePermission when the grant placeholder is tapped.
         */
        private const val PERMISSION_READ_CALL_LOG = 10
    }

    private lateinit var binding: FragmentRecentsBinding
    private var allRecentCalls = ArrayList<RecentCall>()
    private var searchQuery = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Bound once the child views exist, before setupFragment can use them.
        binding = FragmentRecentsBinding.bind(this)
    }

    override fun setupFragment() {
        binding.recentsList.layoutManager = LinearLayoutManager(context)
        binding.recentsPlaceholder.setText(R.string.no_result)
        binding.recentsPlaceholder2.setText(R.string.please_grant_permission)
        binding.recentsPlaceholder2.setOnClickListener {
            activity?.handlePermission(PERMISSION_READ_CALL_LOG) { granted ->
                if (granted) refresh()
            }
        }
        refresh()
    }

    override fun refresh() {
        // Nothing loads until the activity has been set, because both the loader and the UI-thread
        // hop need it.
        val activity = activity ?: return
        if (!context.hasPermission(Manifest.permission.READ_CALL_LOG)) {
            showCalls(ArrayList(), false)
            return
        }
        // The callback's second value is ignored.
        RecentCallRemover(activity).getRecentCalls(context.config.groupSubsequentCalls) { recents, _ ->
            activity.runOnUiThread {
                allRecentCalls = recents
                // The saved query is applied to the fresh results, so an open search stays
                // filtered.
                showCalls(filter(recents, searchQuery))
            }
        }
    }

    override fun onSearchQueryChanged(text: String) {
        searchQuery = text
        showCalls(filter(allRecentCalls, text))
    }

    override fun onSearchClosed() {
        searchQuery = ""
        showCalls(allRecentCalls)
    }

    private fun filter(calls: ArrayList<RecentCall>, text: String): ArrayList<RecentCall> {
        if (text.isEmpty()) return calls
        return calls.filter {
            // Spaces are removed from both sides before the number test: the query "555 12"
            // matches "+1 555 1234", because "+15551234" contains "55512". Names match
            // case-insensitively; numbers match as a plain substring.
            it.name.contains(text, true) || it.phoneNumber.replace(" ", "").contains(text.replace(" ", ""))
        }.toCollection(ArrayList())
    }

    private fun showCalls(calls: ArrayList<RecentCall>, hasPermission: Boolean = true) {
        val activity = activity ?: return
        // The no-result placeholder needs both an empty list and the permission. The grant prompt
        // shows only without the permission.
        binding.recentsPlaceholder.visibility = if (calls.isEmpty() && hasPermission) View.VISIBLE else View.GONE
        binding.recentsPlaceholder2.visibility = if (hasPermission) View.GONE else View.VISIBLE
        binding.recentsList.visibility = if (calls.isEmpty()) View.GONE else View.VISIBLE

        // The existing adapter is reused, so search keystrokes and reloads only swap its items.
        val adapter = binding.recentsList.adapter as? RecentCallsAdapter
        if (adapter == null) {
            binding.recentsList.adapter = RecentCallsAdapter(
                activity = activity,
                recentCalls = calls,
                recyclerView = binding.recentsList,
                refreshItemsListener = this,
                removeListener = { },
                addSpamListener = { recentCall -> reportSpam(recentCall) }
            ).apply {
                textColor = this@RecentsFragment.textColor
                fontSize = this@RecentsFragment.fontSize
            }
        } else {
            // Colour and size are copied before updateItems, so the redraw it triggers already
            // uses them.
            adapter.textColor = textColor
            adapter.fontSize = fontSize
            adapter.updateItems(calls)
        }
    }

    private fun reportSpam(recentCall: RecentCall) {
        val intent = Intent(context, ReportSpamActivity::class.java).apply {
            // The extras use the keys phoneNumber and timeInMillis, which the receiving activity
            // must read.
            putExtra("phoneNumber", recentCall.phoneNumber)
            putExtra("timeInMillis", recentCall.startTS)
        }
        context.startActivity(intent)
    }
}
