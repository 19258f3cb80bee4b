package com.elrelin.dialer.activities

import functions.Consumer

/**
 * Drops any call error without logging or rethrowing it.
 */
internal object CallErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored.
    }
}
