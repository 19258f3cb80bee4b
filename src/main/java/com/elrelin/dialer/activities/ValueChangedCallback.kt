/*
 * Ignores the boolean it receives and refreshes the recent call details every time.
 */
package com.elrelin.dialer.activities

class ValueChangedCallback(private val activity: DetailRecentCallActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        DetailRecentCallActivity.refreshDetails(activity)
    }
}
