package com.elrelin.commons.helpers

/**
 * Sums the Int values produced by [selector] for each element.
 */
inline fun <T> Iterable<T>.sumOfInts(selector: (T) -> Int): Int =
    map(selector).sum()

/**
 * Sums the Long values produced by [selector] for each element.
 */
inline fun <T> Iterable<T>.sumOfLongs(selector: (T) -> Long): Long =
    map(selector).sum()
