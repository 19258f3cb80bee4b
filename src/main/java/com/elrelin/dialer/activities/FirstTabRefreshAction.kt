/*
 * Refreshes the pager's first page by posting the work to the activity's UI thread, so it can be
 * invoked from any thread.
 */
package com.elrelin.dialer.activities

import interfaces.Refreshable

class FirstTabRefreshAction(private val activity: MainActivity) : () -> Unit {
    companion object {
        private fun refreshFirstTab(activity: MainActivity) {
            val f: Refreshable? = MainActivity.getPagerAdapterOf(activity).getPages()[0]
            // A null entry at index 0 is skipped.
            f?.refresh()
        }
    }

    override fun invoke() {
        activity.runOnUiThread { refreshFirstTab(activity) }
    }
}
