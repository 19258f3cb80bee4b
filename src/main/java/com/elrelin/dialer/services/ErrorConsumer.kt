package com.elrelin.dialer.services

import io.reactivex.rxjava3.functions.Consumer

/**
 * Nếu có lỗi trong xảy ra ko làm gì
 */
internal object ErrorConsumer : Consumer<Throwable> {
    /**
     * Failed avatar loads are ignored and the notification stays unchanged.
     */
    override fun accept(t: Throwable) {
    }
}
