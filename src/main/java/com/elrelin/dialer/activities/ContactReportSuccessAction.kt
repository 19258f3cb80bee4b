/*
 * Shows the report-success toast and then reloads the contacts through DetailContactActivity's
 * static invokeLoadContacts helper.
 */
package com.elrelin.dialer.activities

import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.showToast

class ContactReportSuccessAction(private val activity: DetailContactActivity) : () -> Unit {
    override fun invoke() {
        activity.showToast(activity.getString(R.string.report_success))
        DetailContactActivity.invokeLoadContacts(activity)
    }
}
