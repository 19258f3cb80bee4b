package com.elrelin.dialer.models

/**
 * Category of a spam report; stored by name in the report store.
 */
enum class SpamCallType {
    TELEMARKETING,
    SCAM,
    OTHER
}
