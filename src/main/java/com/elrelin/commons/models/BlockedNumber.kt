package com.elrelin.commons.models

/** A number of the system's blocked-number list. */
data class BlockedNumber(val id: Long, val number: String, val normalizedNumber: String, val numberToCompare: String)
