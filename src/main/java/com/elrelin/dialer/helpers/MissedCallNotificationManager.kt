/*
 * Removes the missed-call notification from the status bar by cancelling the fixed id 43 through
 * the system notification service.
 */
package com.elrelin.dialer.helpers

import android.app.NotificationManager
import android.content.Context

/**
 * Owns the missed-call notification, shown under MISSED_CALL_NOTIFICATION_ID.
 */
class MissedCallNotificationManager(private val context: Context) {
    companion object {
        const val MISSED_CALL_NOTIFICATION_ID = 43
    }

    private val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun cancelNotification() {
        // Cancels only an untagged notification posted under this id.
        notificationManager.cancel(MISSED_CALL_NOTIFICATION_ID)
    }
}
