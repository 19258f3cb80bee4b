/*
 * Speed-dial slot keyed by id, holding a number and label.
 */
package com.elrelin.dialer.models

data class SpeedDial(val id: Int, var number: String, var displayName: String) {
    /**
     * Whitespace-only numbers count as empty, so the slot is invalid.
     */
    fun isValid() = number.trim().isNotEmpty()
}
