package com.elrelin.commons.extensions

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.documentfile.provider.DocumentFile
import java.io.File

/** The MediaStore collection the file at path belongs to (images, video, audio, else files). */
fun Context.getMediaStoreUri(path: String): Uri = when {
    path.isImageFile() -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    path.isVideoFile() -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    path.isAudioFile() -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    else -> MediaStore.Files.getContentUri("external")
}

/** The key of the theme the device is showing now: "dark" in night mode, else "light". */
fun Context.getDistributionDeviceThemeKey(): String {
    val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return if (nightMode == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
}

/** A path given as a content:// document uri (Storage Access Framework). */
fun Context.isSafPath(path: String) = path.startsWith("content://")

fun Context.getDocumentFile(path: String): DocumentFile? =
    if (isSafPath(path)) DocumentFile.fromSingleUri(this, Uri.parse(path)) else null

/** A path the app cannot write through java.io and must reach through its document uri. */
fun Context.isRestrictedPath(path: String) = isSafPath(path) || !File(path).canWrite()

fun Context.getSafDocumentFile(path: String): DocumentFile? = getDocumentFile(path)

fun Context.getDoesFilePathExist(path: String): Boolean =
    if (isSafPath(path)) getDocumentFile(path)?.exists() == true else File(path).exists()

/**
 * The path as the user reads it: the name of its storage ("Internal" for the internal storage, else
 * the root folder's name), then the folders below the root, "/" separated.
 */
fun Context.shortenPath(path: String): String {
    val root = path.getRealPath(this).trimEnd('/')
    val label = if (root == Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')) {
        getString(com.elrelin.colordialer.R.string.internal)
    } else {
        root.getFileName().ifEmpty { "/" }
    }
    val relative = path.removePrefix(root).trim('/')
    return if (relative.isEmpty()) label else "$label/$relative"
}

/** A round letter avatar: the initials of the text (or its first character) on a colour picked from the text. */
fun Context.getAvatarDrawable(text: String): Drawable {
    val size = resources.displayMetrics.density.times(48).toInt()
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val colors = resources.getIntArray(com.elrelin.colordialer.R.array.md_app_icon_colors)
    val background = if (colors.isNotEmpty()) colors[Math.abs(text.hashCode()) % colors.size] else Color.GRAY
    val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = background }
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, circlePaint)
    val letters = text.getInitials().ifEmpty { text.take(1) }
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = background.getContrastColor()
        textAlign = Paint.Align.CENTER
        textSize = size * 0.4f
    }
    val y = size / 2f - (textPaint.descent() + textPaint.ascent()) / 2
    canvas.drawText(letters, size / 2f, y, textPaint)
    return BitmapDrawable(resources, bitmap)
}

fun View.setTopPadding(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

