package com.elrelin.dialer.activities

import functions.Function

/**
 * Ignores every argument and always returns Unit, whatever the array holds.
 */
internal object CreateContactArrayConsumer : Function<Array<Any>, Unit> {
    override fun apply(objects: Array<Any>) = Unit
}
