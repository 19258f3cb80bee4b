/*
 * Versioned list of integer codes, empty by default.
 */
package com.elrelin.dialer.models

data class CollectCodeConfig(
    val version: Int = 0,
    val codes: List<Int> = emptyList()
)
