/*
 * Moves the list's last element to the front; an empty list throws.
 */
package com.elrelin.commons.extensions

fun <T> ArrayList<T>.moveLastToFirst() {
    add(0, removeAt(size - 1))
}
