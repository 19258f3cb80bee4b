package com.elrelin.commons.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.elrelin.colordialer.R

/**
 * Asks a yes/no question: message when not empty, else the string messageId; callback runs on the
 * positive answer only.
 */
class ConfirmationDialog(
    activity: Activity,
    message: String = "",
    messageId: Int = R.string.proceed_with_deletion,
    positive: Int = R.string.yes,
    negative: Int = R.string.no,
    val callback: () -> Unit
) {
    private val dialog: AlertDialog

    init {
        val text = if (message.isEmpty()) activity.resources.getString(messageId) else message
        dialog = AlertDialog.Builder(activity)
            .setMessage(text)
            .setPositiveButton(positive) { _, _ -> dialogConfirmed() }
            .setNegativeButton(negative, null)
            .create()
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    private fun dialogConfirmed() {
        dialog.dismiss()
        callback()
    }
}
