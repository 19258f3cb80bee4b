/*
 * Global RxJava error handler. Undeliverable exceptions are only logged, and every other throwable
 * goes to the current thread's uncaught exception handler.
 */
package com.elrelin.dialer

import android.util.Log
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer

object RxErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        // If the thread has no handler set, the safe call drops the error.
        when (e) {
            is UndeliverableException -> {
                Log.e("RXJava", e.message.orEmpty()) // log lỗi thay vì crash
            }
            else -> {
                // Chuyển lỗi cho handler của luồng hiện tại
                Thread.currentThread().uncaughtExceptionHandler
                    ?.uncaughtException(Thread.currentThread(), e)
            }
        }
    }
}
