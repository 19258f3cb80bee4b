package com.elrelin.dialer.activities

import functions.Consumer

/**
 * Drops the throwable without logging or rethrowing it.
 */
internal object CreateContactErrorIgnorerZ : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
