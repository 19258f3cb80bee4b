package com.elrelin.dialer.models

/**
 * One row of the call log (or a group of subsequent calls of one number): neighbourIDs holds the
 * ids of the grouped calls, the row's own id first. type is a CallLog.Calls type, startTS is in
 * milliseconds, duration in seconds, simID is 1-based (-1 when unknown).
 */
data class RecentCall(
    var id: Int,
    var phoneNumber: String,
    var name: String = "",
    var photoUri: String = "",
    var startTS: Long = 0L,
    var duration: Int = 0,
    var type: Int = 0,
    var neighbourIDs: ArrayList<Int> = ArrayList(),
    var simID: Int = -1,
    var specificNumber: String = "",
    var specificType: String = ""
)
