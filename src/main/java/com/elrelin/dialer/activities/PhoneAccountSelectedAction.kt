/*
 * When invoked, passes the chosen phone account, which may be null, to the current call with false
 * as the second argument; if there is no current call, nothing happens.
 */
package com.elrelin.dialer.activities

import android.telecom.PhoneAccountHandle
import com.elrelin.dialer.helpers.CallManager

internal object PhoneAccountSelectedAction : (PhoneAccountHandle?) -> Unit {
    override fun invoke(accountHandle: PhoneAccountHandle?) {
        CallManager.getCurrentCall()?.phoneAccountSelected(accountHandle, false)
    }
}
