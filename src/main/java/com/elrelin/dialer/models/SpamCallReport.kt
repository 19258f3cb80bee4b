/*
 * Spam call report record mapped to Firestore; every property has a default, which gives it the
 * no-argument constructor Firestore needs, and the excluded flag is never stored.
 */
package com.elrelin.dialer.models

import com.google.firebase.firestore.Exclude

data class SpamCallReport(
    var number: String = "",
    var name: String = "",
    var deviceId: String = "",
    var type: SpamCallType = SpamCallType.OTHER,
    var time: Long = 0L,
    var comment: String = "",
    @field:Exclude
    @JvmField
    var isFlaggedByUser: Boolean = false,
    var createAt: Long = 0L,
)
