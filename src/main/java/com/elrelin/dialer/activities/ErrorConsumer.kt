/*
 * Accepts any Throwable and does nothing with it, discarding RxJava errors.
 */
package com.elrelin.dialer.activities

import io.reactivex.rxjava3.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Errors are ignored
    }
}
