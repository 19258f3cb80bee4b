/*
 * User record whose timestamps default to zero when omitted.
 */
package com.elrelin.dialer.models

data class User(
    var name: String,
    var number: String,
    var deviceId: String,
    var createAt: Long = 0L,
    var updateAt: Long = 0L,
)
