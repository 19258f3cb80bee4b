/*
 * Consumer that silently discards every Throwable passed to it.
 */
package com.elrelin.dialer.activities

import io.reactivex.rxjava3.functions.Consumer

internal object CallErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored.
    }
}
