package com.elrelin.commons.extensions

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Environment
import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.webkit.MimeTypeMap
import java.io.File
import java.text.Normalizer
import java.util.Locale

private val photoExtensions = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".gif")
private val videoExtensions = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")
private val audioExtensions = arrayOf(".mp3", ".wav", ".wma", ".ogg", ".m4a", ".opus", ".flac", ".aac")

fun String.getFileName() = substringAfterLast("/")

fun String.getFileExtension() = substringAfterLast(".")

fun String.getParentPath() = removeSuffix("/${getFileName()}")

fun String.isImageFile() = photoExtensions.any { endsWith(it, true) }

fun String.isVideoFile() = videoExtensions.any { endsWith(it, true) }

fun String.isAudioFile() = audioExtensions.any { endsWith(it, true) }

fun String.isImageSlow() = isImageFile() || getMimeTypeFromPath().startsWith("image")

fun String.isVideoSlow() = isVideoFile() || getMimeTypeFromPath().startsWith("video")

/** The MIME type guessed from the file extension, "" when unknown. */
fun String.getMimeTypeFromPath(): String {
    val extension = substringAfterLast(".", "").lowercase(Locale.getDefault())
    if (extension.isEmpty()) {
        return ""
    }
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
}

/** Lower case, without parameters (";charset=..."). */
fun String.normalizeMimeType() = substringBefore(";").trim().lowercase(Locale.getDefault())

/** Width and height of the picture at this path, read from its header; null when it cannot be read. */
fun String.getImageResolution(): Point? {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this, options)
    val width = options.outWidth
    val height = options.outHeight
    return if (width > 0 && height > 0) Point(width, height) else null
}

/** The last 9 digits of the number, the part that compares equal with and without country code. */
fun String.trimToComparableNumber(): String {
    val normalizedNumber = PhoneNumberUtils.normalizeNumber(this)
    val startIndex = Math.max(0, normalizedNumber.length - 9)
    return normalizedNumber.substring(startIndex)
}

fun String.areDigitsOnly() = matches(Regex("[0-9]+"))

/** The number in the text, 0 when it is not a number. */
fun String.toIntValue() = trim().toIntOrNull() ?: 0

/** A file name without the characters file systems reserve. */
fun String.isValidName(): Boolean {
    val reserved = charArrayOf('/', '\\', ':', '*', '?', '"', '<', '>', '|', '\n', '\r', '\t', '\u0000')
    return isNotBlank() && none { it in reserved }
}

/** The root (internal storage or SD card) of the storage the path lies on. */
fun String.getRealPath(context: Context): String {
    val internal = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
    if (startsWith(internal)) {
        return internal
    }
    val sdCardRoot = context.getExternalFilesDirs(null).mapNotNull { it?.absolutePath?.substringBefore("/Android/data") }
        .firstOrNull { it != internal && startsWith(it) }
    return sdCardRoot ?: "/"
}

/** Up to two initials: the first letters of the first two words, upper case. */
fun String.getInitials(): String {
    val words = trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    return words.take(2).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")
}

/** Alternative initials: the first letters of the last two words, upper case. */
fun getAltInitials(name: String): String {
    val words = name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    return words.takeLast(2).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")
}

fun String.getFirstLetter() = take(1).uppercase(Locale.getDefault())

/** The text without accents and other combining marks ("é" → "e"). */
fun String.normalizeString(): String {
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    return normalized.replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
}

/** The text with every occurrence of textToHighlight (any case) in the colour. */
fun String.highlightTextPart(textToHighlight: String, color: Int): SpannableString {
    val spannableString = SpannableString(this)
    if (textToHighlight.isEmpty()) {
        return spannableString
    }
    var startIndex = indexOf(textToHighlight, 0, true)
    while (startIndex >= 0) {
        val endIndex = startIndex + textToHighlight.length
        spannableString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        startIndex = indexOf(textToHighlight, endIndex, true)
    }
    return spannableString
}

/**
 * The text with the part that matches textToHighlight once accents are ignored (and, failing that,
 * the letters matched in order) in the colour.
 */
fun String.highlightMatchingText(textToHighlight: String, color: Int): SpannableString {
    val spannableString = SpannableString(this)
    if (textToHighlight.isEmpty()) {
        return spannableString
    }
    val normalizedText = normalizeString()
    val normalizedQuery = textToHighlight.normalizeString()
    val startIndex = normalizedText.indexOf(normalizedQuery, 0, true)
    if (startIndex >= 0 && normalizedText.length == length) {
        spannableString.setSpan(ForegroundColorSpan(color), startIndex, startIndex + normalizedQuery.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableString
    }
    var queryIndex = 0
    for (i in indices) {
        if (queryIndex < normalizedQuery.length && i < normalizedText.length &&
            normalizedText[i].equals(normalizedQuery[queryIndex], true)
        ) {
            spannableString.setSpan(ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            queryIndex++
        }
    }
    return spannableString
}

fun File.isMediaFile() = absolutePath.let { it.isImageFile() || it.isVideoFile() || it.isAudioFile() }

/** The MIME type of the file from its extension, else from its first bytes; "" when unknown. */
fun File.getFileMimeType(): String {
    val fromPath = absolutePath.getMimeTypeFromPath()
    if (fromPath.isNotEmpty()) {
        return fromPath
    }
    return try {
        inputStream().use { java.net.URLConnection.guessContentTypeFromStream(it.buffered()) } ?: ""
    } catch (e: Exception) {
        ""
    }
}
