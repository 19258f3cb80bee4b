/*
 * Helpers that read capabilities, duration, direction and state from a telecom Call, using the
 * newer Details fields when DeviceHelper reports support.
 */
package com.elrelin.dialer.extensions

import android.telecom.Call
import com.elrelin.commons.helpers.DeviceHelper

fun Call.hasCallCapability(capability: Int): Boolean {
    // Bitmask test: capabilities 0b0110 with capability 0b0100 gives true.
    return (details.callCapabilities and capability) != 0
}

fun getCallDurationSeconds(call: Call?) = call?.run {
    val connectTimeMillis = details.connectTimeMillis
    // A connect time of 0 means not yet connected, so the duration is 0; 90,500 ms after
    // connecting the result is 90.
    if (connectTimeMillis == 0L) return@run 0
    ((System.currentTimeMillis() - connectTimeMillis) / 1000).toInt()
} ?: 0

fun Call?.isEmergencyCall() = this?.details?.hasProperty(Call.Details.PROPERTY_NETWORK_IDENTIFIED_EMERGENCY_CALL) == true

// sometimes the call direction information is not available, in that case fallback to call state
private val CALL_STATES = arrayOf(
    Call.STATE_CONNECTING,
    Call.STATE_DIALING,
    Call.STATE_SELECT_PHONE_ACCOUNT
)

fun Call.isOutgoingCall() = if (DeviceHelper.supportsCallDirection()) {
    details.callDirection == Call.Details.DIRECTION_OUTGOING
} else {
    getCallState() in CALL_STATES
}

fun Call?.getCallState() = when {
    // A null call counts as disconnected.
    this == null -> Call.STATE_DISCONNECTED
    DeviceHelper.supportsCallDetails() -> details.state
    else -> state
}
