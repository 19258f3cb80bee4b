/*
 * Refreshes the pager's second page on the UI thread, but only when the callback receives true;
 * false does nothing.
 */
package com.elrelin.dialer.activities

import interfaces.Refreshable

class RefreshRequestCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    companion object {
        private fun refreshSecondTab(activity: MainActivity) {
            // Index 1 is read directly, and a null entry there is skipped.
            val f: Refreshable? = MainActivity.getPagerAdapterOf(activity).getPages()[1]
            f?.refresh()
        }
    }

    override fun invoke(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            activity.runOnUiThread { refreshSecondTab(activity) }
        }
    }
}
