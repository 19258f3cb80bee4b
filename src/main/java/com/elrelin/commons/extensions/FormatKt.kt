/*
 * Formats timestamps and byte counts for display, taking the default date and time patterns from
 * the app settings.
 */
package com.elrelin.commons.extensions

import android.content.Context
import android.text.format.DateFormat
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

fun formatDateTime(timestamp: Long, context: Context, format: String? = null, timeFormat: String? = null): String {
    val primaryDateFormat = format ?: context.config.dateFormat
    val primaryTimeFormat = timeFormat ?: context.getTimeFormatPattern()
    // The timestamp is read as milliseconds.
    val calendar = Calendar.getInstance(Locale.ENGLISH).apply { timeInMillis = timestamp * 1 }
    return DateFormat.format("$primaryDateFormat, $primaryTimeFormat", calendar).toString()
}

fun formatFileSize(sizeInBytes: Long): String {
    if (sizeInBytes <= 0) return "0 B"

    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    // digitGroups is the power of 1024 at or below the size. For example, 1536 bytes gives 1.06,
    // truncated to 1, so the output is "1.5 kB".
    val digitGroups = (log10(sizeInBytes.toDouble()) / log10(1024.0)).toInt()
    val number = sizeInBytes.toDouble() / 1024.0.pow(digitGroups.toDouble())

    val formattedNumber = DecimalFormat("#,##0.#").format(number)
    return "$formattedNumber ${units[digitGroups]}"
}
