package com.elrelin.dialer.models

/**
 * A key-tone sound: nameLocal is its asset path (what the settings store).
 */
data class SoundKeyBoard(val id: Int, val name: String, val nameLocal: String)
