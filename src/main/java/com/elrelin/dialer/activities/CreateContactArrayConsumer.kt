/*
 * Maps any object array to Unit, discarding all of the values.
 */
package com.elrelin.dialer.activities

import io.reactivex.rxjava3.functions.Function

internal object CreateContactArrayConsumer : Function<Array<Any>, Unit> {
    override fun apply(objects: Array<Any>) = Unit
}
