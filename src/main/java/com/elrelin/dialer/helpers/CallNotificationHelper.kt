/*
 * Builds and posts the single ongoing-call notification for CallManager's current call.
 * setupNotification waits for CallManager.fetchCallContact and then chooses the channel and
 * priority from screen state, call state and forceLowPriority. It fills the same name, status and
 * accept/decline buttons into both the collapsed and the heads-up RemoteViews. It then stores the
 * builder, posts it, and hands the contact and heads-up views to onViews. A caller that changes
 * those views afterwards calls refresh, which posts the stored builder again. post cancels instead
 * when no current call remains, and both cancel methods clear the stored builder.
 */
package com.elrelin.dialer.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telecom.Call
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.powerManager
import com.elrelin.dialer.activities.CallActivity
import com.elrelin.dialer.models.CallContact
import com.elrelin.dialer.receivers.CallActionReceiver

/**
 * The ongoing-call notification of CallService: caller name, call status, accept/decline actions
 * (handled by CallActionReceiver) and a tap that opens CallActivity. A ringing call on a lit
 * screen is posted on a high-importance channel with a full-screen intent, unless
 * forceLowPriority is set (the caller opens the call screen itself).
 */
class CallNotificationHelper(private val context: Context) {

    companion object {
        const val ACTION_ACCEPT_CALL = "com.elrelin.dialer.action.accept_call"
        const val ACTION_DECLINE_CALL = "com.elrelin.dialer.action.decline_call"
        /**
         * A fixed id means each post replaces the previous call notification instead of adding
         * another.
         */
        private const val CALL_NOTIFICATION_ID = 42
        /**
         * There are two channels because, from Android O on, an app cannot change a channel's
         * importance after creating it.
         */
        private const val CHANNEL_HIGH = "color_dialer_call_high_priority"
        private const val CHANNEL_DEFAULT = "color_dialer_call"
    }

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The last notification built, re-posted by refresh() once async content (avatar) is set. */
    private var lastBuilder: NotificationCompat.Builder? = null

    /**
     * Builds and posts the notification once the caller is resolved; onViews then receives the
     * contact and the expanded (heads-up) view, which holds the thumbnail.
     */
    fun setupNotification(
        forceLowPriority: Boolean = false,
        onViews: (CallContact?, RemoteViews) -> Unit
    ) {
        // Everything below runs in the fetch callback, so the notification appears only once the
        // contact is resolved. The call state is read at that point, not when setupNotification
        // was called.
        CallManager.fetchCallContact(context.applicationContext, { contact ->
            val callState = CallManager.getCallState()
            // High priority needs all three conditions: the screen is on, the call is ringing, and
            // low priority is not forced. A ringing call with the screen off gets the default
            // channel.
            val highPriority = context.powerManager.isInteractive &&
                callState == Call.STATE_RINGING && !forceLowPriority
            val channelId = if (highPriority) CHANNEL_HIGH else CHANNEL_DEFAULT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = if (highPriority) NotificationManager.IMPORTANCE_HIGH
                else NotificationManager.IMPORTANCE_DEFAULT
                // Creating a channel that already exists is allowed and leaves it as it is. Sound
                // is turned off on both the channel and the builder.
                NotificationChannel(channelId, context.getString(R.string.calling), importance).apply {
                    setSound(null, null)
                    notificationManager.createNotificationChannel(this)
                }
            }

            // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val openCall = PendingIntent.getActivity(context, 0, CallActivity.createIntent(context), flags)
            // Request codes 0, 1 and 2 keep the three PendingIntents apart; accept and decline
            // also differ by action.
            val accept = PendingIntent.getBroadcast(
                context, 1,
                Intent(context, CallActionReceiver::class.java).setAction(ACTION_ACCEPT_CALL), flags
            )
            val decline = PendingIntent.getBroadcast(
                context, 2,
                Intent(context, CallActionReceiver::class.java).setAction(ACTION_DECLINE_CALL), flags
            )

            // Falls back from name to number to the unknown-caller text, each time only when the
            // previous value is empty.
            val name = contact.name.ifEmpty { contact.number }
                .ifEmpty { context.getString(R.string.unknown_caller) }
            // Ringing maps to the incoming text and active to the ongoing text. Any other state,
            // such as dialing or holding, shows the calling text.
            val status = context.getString(
                if (callState == Call.STATE_RINGING) R.string.incoming_call_notification
                else if (callState == Call.STATE_ACTIVE) R.string.ongoing_call_notification
                else R.string.calling
            )
            // The accept button is shown only while ringing; decline stays visible in every state.
            val ringing = if (callState == Call.STATE_RINGING) View.VISIBLE else View.GONE

            val collapsed = RemoteViews(context.packageName, R.layout.call_notification)
            val headsUp = RemoteViews(context.packageName, R.layout.call_notification_heads_up)
            // Both views get the same text and actions, so either one represents the call
            // identically.
            for (views in listOf(collapsed, headsUp)) {
                views.setTextViewText(R.id.notification_caller_name, name)
                views.setTextViewText(R.id.notification_call_status, status)
                views.setViewVisibility(R.id.notification_accept_call, ringing)
                views.setOnClickPendingIntent(R.id.notification_accept_call, accept)
                views.setOnClickPendingIntent(R.id.notification_decline_call, decline)
            }

            // The heads-up view also serves as the big content view, so the expanded notification
            // looks like the heads-up one. The chronometer is enabled only for an active call.
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_phone_vector)
                .setContentIntent(openCall)
                .setPriority(if (highPriority) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setCustomContentView(collapsed)
                .setCustomHeadsUpContentView(headsUp)
                .setCustomBigContentView(headsUp)
                .setOngoing(true)
                .setSound(null)
                .setUsesChronometer(callState == Call.STATE_ACTIVE)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            if (highPriority) {
                // Only the high-priority case gets the full-screen intent that opens CallActivity.
                builder.setFullScreenIntent(openCall, true)
            }
            // Stored before posting, so refresh can post it again once onViews has added content.
            lastBuilder = builder
            post(builder)
            // onViews runs after the first post, so anything it sets into headsUp appears only
            // after refresh is called.
            onViews(contact, headsUp)
        }, null)
    }

    /** Posts the last notification again, e.g. after the avatar was set into its views. */
    fun refresh() {
        // After a cancel lastBuilder is null, and nothing is posted.
        lastBuilder?.let { post(it) }
    }

    private fun post(builder: NotificationCompat.Builder) {
        // The call may have ended while the caller was being resolved.
        if (CallManager.getCurrentCall() == null) {
            // Cancelling also clears lastBuilder, so later refresh calls do nothing.
            cancelNotification()
        } else {
            try {
                // A SecurityException from notify is printed, and the notification is then not
                // shown.
                notificationManager.notify(CALL_NOTIFICATION_ID, builder.build())
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    fun cancelNotification() {
        lastBuilder = null
        notificationManager.cancel(CALL_NOTIFICATION_ID)
    }

    fun cancelAllNotifications() {
        lastBuilder = null
        // cancelAll removes every notification this app has posted, not only the call one.
        notificationManager.cancelAll()
    }
}
