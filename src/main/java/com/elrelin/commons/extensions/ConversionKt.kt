/*
 * Converts values through their toString text. toInt throws on non-numeric text, and toStringSet
 * splits on commas.
 */
package com.elrelin.commons.extensions

fun Any.toBoolean(): Boolean = toString() == "true"

fun Any.toInt(): Int = Integer.parseInt(toString())

fun Any.toStringSet(): Set<String> = toString().split(",").toSet()
