package com.elrelin.dialer.models

import android.telecom.PhoneAccountHandle

/**
 * One call-capable SIM. index is 1-based; simId is the label shown to the user (with the SIM's
 * number in brackets when known). id, handle and label are the names the readers use.
 */
data class SIMAccount(
    val index: Int,
    val accountHandle: PhoneAccountHandle,
    val simId: String,
    val accountAddress: String
) {
    val id: Int get() = index
    val handle: PhoneAccountHandle get() = accountHandle
    val label: String get() = simId
}
