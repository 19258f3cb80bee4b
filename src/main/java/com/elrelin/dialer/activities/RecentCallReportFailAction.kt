/*
 * Shows the report-failure toast on the recent call detail screen each time this no-argument
 * action runs.
 */
package com.elrelin.dialer.activities

import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.showToast

class RecentCallReportFailAction(private val activity: DetailRecentCallActivity) : () -> Unit {
    override fun invoke() {
        activity.showToast(activity.getString(R.string.report_fail))
    }
}
