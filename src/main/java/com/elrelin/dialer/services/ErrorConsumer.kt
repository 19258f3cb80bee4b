package com.elrelin.dialer.services

import q2.g_2

/**
 * Nếu có lỗi trong xảy ra ko làm gì
 */
internal object ErrorConsumer : g_2<Throwable> {
    /**
     * Failed avatar loads are ignored and the notification stays unchanged.
     */
    override fun accept(t: Throwable) {
    }
}
