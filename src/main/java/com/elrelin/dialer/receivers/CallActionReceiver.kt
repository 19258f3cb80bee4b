/*
 * Handles the accept and decline actions sent from the incoming-call notification and passes them
 * to CallManager. Accepting also opens the call screen, which is started before the call is
 * answered.
 */
package com.elrelin.dialer.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elrelin.dialer.activities.CallActivity
import com.elrelin.dialer.helpers.CallManager

/**
 *  Nhận sự kiện click trên noti khi gọi đến
 */
class CallActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.elrelin.dialer.action.accept_call" -> {
                context.startActivity(CallActivity.createIntent(context))
                CallManager.answerCall()
            }

            "com.elrelin.dialer.action.decline_call" -> CallManager.endCall()
        }
    }
}
