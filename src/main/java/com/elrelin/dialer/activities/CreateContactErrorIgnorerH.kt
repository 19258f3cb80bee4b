/*
 * Error consumer that does nothing with any Throwable it is given.
 */
package com.elrelin.dialer.activities

import io.reactivex.rxjava3.functions.Consumer

internal object CreateContactErrorIgnorerH : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
