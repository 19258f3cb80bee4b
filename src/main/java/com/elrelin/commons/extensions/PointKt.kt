/*
 * Formats pixel dimensions with megapixels to one decimal; for example, 4000 x 3000 gives
 * "(12.0MP)".
 */
package com.elrelin.commons.extensions

import android.graphics.Point

fun Point.formatResolution(): String = "$x x $y ${formatMegapixels()}"

fun Point.formatMegapixels() = "(${Math.round(x * y / 1000000f * 10) / 10f}MP)"
