/*
 * Callback over a string and a long that ignores both and does nothing.
 */
package com.elrelin.dialer.activities

object NoOpStringLongCallback : (String, Long) -> Unit {
    override fun invoke(p1: String, p2: Long) {}
}
