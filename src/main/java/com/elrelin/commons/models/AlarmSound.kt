package com.elrelin.commons.models

/** A ringtone/alarm sound: id, title and uri. */
data class AlarmSound(val id: Int, var title: String, var uri: String)
