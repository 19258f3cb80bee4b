/*
 * Holds caller display details, with an optional spam report attached.
 */
package com.elrelin.dialer.models

data class CallContact(
    var name: String,
    var photoUri: String,
    var number: String,
    var region: String,
    var carrier: String,
    var spamCallReport: SpamCallReport? = null
)
