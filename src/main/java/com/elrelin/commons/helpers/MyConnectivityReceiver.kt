package com.elrelin.commons.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Before Android 7: passes connectivity-change broadcasts on to ConnectivityHelper. */
class MyConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        ConnectivityHelper.updateConnectionState(context)
    }
}
