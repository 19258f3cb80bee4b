/*
 * Extension functions on Context connect the app's stored settings (read through config, a
 * BaseConfig obtained on each access) to resources, system services and content providers. Most
 * helpers are stateless. They query MediaStore, ContactsContract, the blocked-number provider or
 * local JSON files, and they turn failures into empty, zero or null results instead of throwing.
 * Theme data comes from JSON files in the files directory or an asset pack and is parsed by Gson
 * into lists. applyThemeToViews then walks a view tree and pushes the resolved colors into the
 * custom views. The showToastSafely chain moves toasts onto the main thread and drops them for
 * finishing activities, and several media lookups try MediaStore first and fall back to
 * MediaMetadataRetriever.
 */
package com.elrelin.commons.extensions

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaMetadataRetriever
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.RemoteException
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.ContactsContract
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.loader.content.CursorLoader

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elrelin.commons.helpers.BaseConfig
import com.elrelin.commons.helpers.ContactsLoaderSource
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.helpers.ThemeLoaderSource
import com.elrelin.commons.helpers.getAliasSuffixes
import com.elrelin.commons.helpers.getProPackageNames
import com.elrelin.commons.helpers.isMainThread
import com.elrelin.commons.helpers.isMarshmallowOrLater
import com.elrelin.commons.helpers.isNougatPlus
import com.elrelin.commons.helpers.isQOrLater
import com.elrelin.commons.helpers.runInBackground
import com.elrelin.commons.models.AlarmSound
import com.elrelin.commons.models.BackgroundThumbnail
import com.elrelin.commons.models.BlockedNumber
import com.elrelin.commons.models.CallTheme
import com.elrelin.commons.models.CloudThemeStyle
import com.elrelin.commons.models.ItemInfoContact
import com.elrelin.commons.models.SharedTheme
import com.elrelin.commons.views.DialPadImageView
import com.elrelin.commons.views.DialPadTextView
import com.elrelin.commons.views.MyAppCompatCheckbox
import com.elrelin.commons.views.MyAppCompatSpinner
import com.elrelin.commons.views.MyAutoCompleteTextView
import com.elrelin.commons.views.MyButton
import com.elrelin.commons.views.MyCompatRadioButton
import com.elrelin.commons.views.MyEditText
import com.elrelin.commons.views.MyFloatingActionButton
import com.elrelin.commons.views.MyFontTextView
import com.elrelin.commons.views.MySeekBar
import com.elrelin.commons.views.MySwitchCompat
import com.elrelin.commons.views.MyTextView
import com.elrelin.commons.views.SettingImageView
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import com.elrelin.colordialer.R

import io.reactivex.rxjava3.core.Completable

import java.io.File
import java.io.IOException
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Opens the preference file named "Prefs" in MODE_PRIVATE, so only this app's uid can read or
 * write it.
 */
fun Context.getAppPreferences(): SharedPreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE)

/**
 * Calls BaseConfig.newInstance on every access, so each config read in these helpers goes through
 * that factory instead of a cached field.
 */
val Context.config: BaseConfig get() = BaseConfig.newInstance(this)

fun Context.getPrimaryPref() = config.primaryPrefValue

fun Context.getStoredPrefString() = config.selectedTheme

fun Context.getCustomPrefString() = config.customPref

/**
 * Maps the stored font size index to a dimension: 0 to smaller, 1 to bigger, 2 to big, and every
 * other value, negatives included, to extra big.
 */
fun Context.getTextSize(): Float {
    return when (config.fontSize) {
        0 -> resources.getDimension(R.dimen.smaller_text_size)
        1 -> resources.getDimension(R.dimen.bigger_text_size)
        2 -> resources.getDimension(R.dimen.big_text_size)
        else -> resources.getDimension(R.dimen.extra_big_text_size)
    }
}

/**
 * Uses the same index values as getTextSize to pick a label, so the label and the size stay paired
 * only while both when blocks use the same numbers.
 */
fun Context.getFontSizeText(): String {
    val id = when (config.fontSize) {
        0 -> R.string.small
        1 -> R.string.medium
        2 -> R.string.large
        else -> R.string.extra_large
    }
    return getString(id)
}

/**
 * "HH:mm" shows hours 00–23, while "hh:mm a" shows 01–12 followed by the AM/PM marker.
 */
fun Context.getTimeFormatPattern(): String =
    if (config.is24HourFormat) "HH:mm" else "hh:mm a"

/**
 * Looks up the platform dimension by name. getIdentifier returns 0 when no such resource exists,
 * and then this returns 0 pixels.
 */
fun Context.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

/**
 * Chooses the light dialog style when the contrast color of the configured text color is white,
 * and the dark style otherwise.
 */
fun Context.getDialogTheme(): Int =
    if (config.textColor.getContrastColor() == Color.WHITE) R.style.dialog_theme_light else R.style.dialog_theme_dark

/**
 * Builds contacts/<id>/display_photo under the Contacts content URI without querying, so a URI
 * comes back even for a contact without a photo.
 */
fun Context.getContactPhotoUri(contactId: Long): Uri {
    val baseUri = ContactsContract.Contacts.CONTENT_URI
    val contactUri = ContentUris.withAppendedId(baseUri, contactId)
    return Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO)
}

/**
 * Same lookup as getStatusBarHeight, for navigation_bar_height. The result is the system
 * dimension, not a check that a bar is visible.
 */
fun Context.getNavigationBarHeight(): Int {
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

/**
 * Reads DATE_MODIFIED for the MediaStore row whose _ID is the last path segment, so path is
 * expected to end in the numeric id.
 */
fun Context.getDateModifiedMillis(path: String): Long {
    val projection = arrayOf(MediaStore.Files.FileColumns.DATE_MODIFIED)
    val uri = getMediaStoreUri(path)
    val selection = "${MediaStore.Files.FileColumns._ID} = ?"
    val selectionArgs = arrayOf(path.substringAfterLast("/"))
    return try {
        contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // MediaStore stores DATE_MODIFIED in seconds, and multiplying by 1000 gives
                // milliseconds; 1234 becomes 1234000.
                cursor.getLongValue(MediaStore.Files.FileColumns.DATE_MODIFIED) * 1000
            } else 0L
        } ?: 0L
    } catch (ignored: Exception) {
        // A missing row, a null cursor and any query exception all give 0, so callers can't tell
        // "not found" from "failed".
        0L
    }
}

/**
 * Returns the md_app_icon_colors array as a mutable list. updateAppIcon relies on its order
 * matching the alias suffix index used by setActivityAlias.
 */
fun Context.getDefaultColors(): ArrayList<Int> {
    val colors = resources.getIntArray(R.array.md_app_icon_colors)
    return colors.toCollection(ArrayList())
}

/**
 * Runs one query and calls callback once per row, starting with the first row; an empty result
 * calls it zero times.
 */
fun Context.queryCursor(
    uri: Uri,
    projection: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
    showErrors: Boolean = false,
    callback: (cursor: Cursor) -> Unit
) {
    try {
        // use closes the cursor even when callback throws.
        contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    callback(cursor)
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
        // Exceptions from both the query and the callback arrive here, so a callback failure ends
        // the iteration without notice unless showErrors is set.
        if (showErrors) {
            showExceptionToast(e)
        }
    }
}

/**
 * Resolves the numeric id through getPermissionString before checking. Ids outside 1–16 produce an
 * empty permission name.
 */
fun Context.hasPermission(permId: Int) = ContextCompat.checkSelfPermission(this, getPermissionString(permId)) == PackageManager.PERMISSION_GRANTED

/**
 * Maps the app's permission ids 1–16 to manifest names. Callers must pass exactly these numbers.
 */
fun Context.getPermissionString(id: Int) = when (id) {
    1 -> Manifest.permission.READ_EXTERNAL_STORAGE
    2 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    3 -> Manifest.permission.CAMERA
    4 -> Manifest.permission.RECORD_AUDIO
    5 -> Manifest.permission.READ_CONTACTS
    6 -> Manifest.permission.WRITE_CONTACTS
    7 -> Manifest.permission.READ_CALENDAR
    8 -> Manifest.permission.WRITE_CALENDAR
    9 -> Manifest.permission.CALL_PHONE
    10 -> Manifest.permission.READ_CALL_LOG
    11 -> Manifest.permission.WRITE_CALL_LOG
    12 -> Manifest.permission.GET_ACCOUNTS
    13 -> Manifest.permission.READ_SMS
    14 -> Manifest.permission.SEND_SMS
    15 -> Manifest.permission.READ_PHONE_STATE
    16 -> Manifest.permission.READ_PHONE_NUMBERS
    else -> ""
}


/**
 * Grants the system UI package read access to the URI parsed from resource. Any failure, such as a
 * URI this app can't grant, is ignored.
 */
fun Context.grantSystemUiPermission(resource: String) {
    try {
        grantUriPermission(
            "com.android.systemui",
            Uri.parse(resource),
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
    } catch (ignored: Exception) {
    }
}

/**
 * Checks the OS version first, so the fingerprint library is asked about hardware only on
 * Marshmallow or later.
 */
fun Context.hasFingerprintSupport(): Boolean {
    return isMarshmallowOrLater() && com.github.ajalt.reprint.core.Reprint.isHardwarePresent()
}

/**
 * Tries the extension-based guess from the URI path first and asks the ContentResolver only when
 * that gives nothing. The result is "" when both fail.
 */
fun Context.getMimeTypeFromUri(uri: Uri): String {
    val path = uri.path
    var mimeType = path?.getMimeTypeFromPath() ?: ""

    if (mimeType.isEmpty()) {
        mimeType = try {
            // An IllegalStateException from the provider is treated as an unknown type.
            contentResolver.getType(uri) ?: ""
        } catch (ignored: IllegalStateException) {
            ""
        }
    }

    return mimeType
}

val Context.telecomManager: TelecomManager get() = getSystemService(Context.TELECOM_SERVICE) as TelecomManager

/**
 * Numbers starting with "+", and empty ones, are returned unchanged. Others are parsed against the
 * SIM country ISO code, upper-cased with the ROOT locale so the device language doesn't affect it.
 * On a parse failure or runtime error the input comes back as it was.
 */
fun Context.normalizePhoneNumber(number: String): String {
    var processedNumber = number
    if (!number.startsWith("+") && number.isNotEmpty()) {
        try {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val phoneUtil = PhoneNumberUtil.getInstance()
            val countryISO = telephonyManager.simCountryIso.uppercase(Locale.ROOT)
            val parsedNumber = phoneUtil.parse(number, countryISO)
            // Rebuilds the number as + country code + national number. With a UK SIM, "020 7946
            // 0000" becomes +442079460000.
            processedNumber = "+${parsedNumber.countryCode}${parsedNumber.nationalNumber}"
        } catch (ignored: NumberParseException) {
        } catch (ignored: RuntimeException) {
        }
    }
    return processedNumber
}

/**
 * Without the fixed package installed, the callback gets null synchronously on the caller's
 * thread. Otherwise the loader is built here, the provider query runs inside runInBackground, and
 * the callback fires from that background work.
 */
fun Context.loadCloudTheme(callback: (sharedTheme: SharedTheme?) -> Unit) {
    if (!isThankYouInstalled()) {
        callback(null)
    } else {
        val cursorLoader = getThemeCursorLoader()
        runInBackground {
            callback(parseSharedTheme(cursorLoader))
        }
    }
}

/**
 * Checks for a fixed package. loadCloudTheme and updateThemeIfNeeded both depend on this check.
 */
fun Context.isThankYouInstalled() = isPackageInstalled("com.sampleapps.thankyou")

fun Context.getBackgroundThumbnails(): List<BackgroundThumbnail> {
    // A missing file, an empty file, malformed JSON and read errors all end in an empty list.
    val json = readFileFromFilesDir(applicationContext, "background_tree.json") ?: return emptyList()

    if (json.isEmpty()) {
        return emptyList()
    }

    val collectionType = object : TypeToken<List<BackgroundThumbnail>>() {}.type
    var thumbnails: List<BackgroundThumbnail> = emptyList()
    try {
        val reader = JsonReader(StringReader(json))
        // Lenient mode accepts minor deviations, such as unquoted names or single-quoted strings,
        // instead of rejecting the whole list.
        reader.isLenient = true
        thumbnails = Gson().fromJson(reader, collectionType)
    } catch (e: JsonSyntaxException) {
    } catch (e: IOException) {
    }
    return thumbnails
}

/**
 * Recursively applies colors to the custom views in a view group. A 0 argument means "take the
 * value from config", and the default color scheme forces a white background.
 */
fun Context.applyThemeToViews(viewGroup: ViewGroup, primaryColor2: Int = 0, backgroundColor2: Int = 0) {
    val primaryColor = if (primaryColor2 == 0) config.primaryColor else primaryColor2
    val textColor = config.textColor
    val backgroundColor = if (backgroundColor2 == 0) {
        if (isDefaultColorScheme()) Color.WHITE else config.backgroundColor
    } else backgroundColor2

    val childCount = viewGroup.childCount

    var switchThumb: Int
    var textDialPad: Int
    var underlineInputNumber: Int
    // When a cloud theme is selected, three hex strings from its JSON replace the theme attribute
    // colors. Color.parseColor throws IllegalArgumentException out of this method if one of them
    // can't be parsed.
    val selectedCloudTheme: CloudThemeStyle? = getSelectedCloudTheme()
    if (selectedCloudTheme == null) {
        switchThumb = this.getAttrColor(R.attr.switch_thumb_enabled)
        textDialPad = this.getAttrColor(R.attr.text_color_dial_pad)
        underlineInputNumber = this.getAttrColor(R.attr.color_underline_input_number)
    } else {
        switchThumb = Color.parseColor(selectedCloudTheme.switchThumbEnabled)
        textDialPad = Color.parseColor(selectedCloudTheme.colorTextDialPad)
        underlineInputNumber = Color.parseColor(selectedCloudTheme.colorUnderLineInputNumber)
    }

    val children = arrayListOf<View>()

    // Children are first copied into a list and then themed one by one.
    for (i in 0 until childCount) children += viewGroup.getChildAt(i)
    children.forEach {
        // Only the first matching branch runs. A custom view listed above the ViewGroup branch is
        // styled by its own branch, and its children are not visited. Plain nested groups recurse
        // with the colors already resolved here, so they match the parent.
        when (it) {
            is MyTextView -> it.setColors(primaryColor, backgroundColor, textColor)
            is MyFontTextView -> it.applyFont()
            is DialPadTextView -> it.applyStyle(textDialPad, backgroundColor, textColor)
            is DialPadImageView -> it.updateImage()
            is MyAppCompatSpinner -> it.setColors(primaryColor, backgroundColor, textColor)
            is MySwitchCompat -> it.setColors(primaryColor, switchThumb, textColor)
            is MyCompatRadioButton -> it.applyTheme(primaryColor, switchThumb, textColor, selectedCloudTheme)
            is MyAppCompatCheckbox -> it.setColors(primaryColor, switchThumb, textColor, selectedCloudTheme)
            is MyEditText -> it.applyTheme(primaryColor, underlineInputNumber, textColor)
            is MyAutoCompleteTextView -> it.setColors(primaryColor, backgroundColor, textColor)
            is MyFloatingActionButton -> it.applyTheme(primaryColor, backgroundColor, textColor)
            is MySeekBar -> it.setColors(primaryColor, backgroundColor, textColor)
            is MyButton -> it.setColors(primaryColor, backgroundColor, textColor)
            is ViewGroup -> applyThemeToViews(it, primaryColor, backgroundColor)
            is SettingImageView -> it.setIconTint(selectedCloudTheme)
        }
    }
}

/**
 * Content URIs ask the provider. Anything else is typed by the extension of the URI string,
 * lowercased first because MimeTypeMap keys are lowercase, so ".MP4" is looked up as "mp4". An
 * unknown extension gives null.
 */
fun getMimeType(context: Context, uri: Uri): String? {
    return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
        context.contentResolver.getType(uri)
    } else {
        val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
    }
}

/**
 * Same read-and-parse pipeline as getBackgroundThumbnails, for ThemeStyle_v4.json, also catching
 * JsonIOException; every failure gives an empty list.
 */
fun Context.getCloudThemeStyles(): List<CloudThemeStyle> {
    val json = readFileFromFilesDir(applicationContext, "ThemeStyle_v4.json") ?: return emptyList()

    if (json.isEmpty()) {
        return emptyList()
    }

    val collectionType = object : TypeToken<List<CloudThemeStyle>>() {}.type
    var styles: List<CloudThemeStyle> = emptyList()
    try {
        val reader = JsonReader(StringReader(json))
        reader.isLenient = true
        styles = Gson().fromJson(reader, collectionType)
    } catch (e: JsonIOException) {
    } catch (e: JsonSyntaxException) {
    } catch (e: IOException) {
    }
    return styles
}

/**
 * isExternalShared chooses the asset pack's CallThemeStyle.json over the copy in the files
 * directory. A null read from either source returns an empty list before parsing.
 */
fun Context.getCallThemes(isExternalShared: Boolean = false): List<CallTheme> {
    val json = if (isExternalShared) {
        readFileFromExternalDir("CallThemeStyle.json")
    } else {
        readFileFromFilesDir(applicationContext, "CallThemeStyle_v2.json")
    } ?: return emptyList()

    if (json.isEmpty()) {
        return emptyList()
    }

    val collectionType = object : TypeToken<List<CallTheme>>() {}.type
    var item: List<CallTheme> = emptyList()
    try {
        val reader = JsonReader(StringReader(json))
        reader.isLenient = true
        item = Gson().fromJson(reader, collectionType)
    } catch (e: JsonSyntaxException) {
    } catch (e: IOException) {
    }
    return item
}

/**
 * Same rules as getCallThemes, with the asset pack file under call_theme/video and a separate file
 * in the files directory.
 */
fun Context.getVideoCallThemes(isExternalShared: Boolean = false): List<CallTheme> {
    val json = if (isExternalShared) {
        readFileFromExternalDir("call_theme/video/CallThemeVideo.json")
    } else {
        readFileFromFilesDir(applicationContext, "CallThemeVideo_v2.json")
    } ?: return emptyList()

    if (json.isEmpty()) {
        return emptyList()
    }

    val collectionType = object : TypeToken<List<CallTheme>>() {}.type
    var item: List<CallTheme> = emptyList()
    try {
        val reader = JsonReader(StringReader(json))
        reader.isLenient = true
        item = Gson().fromJson(reader, collectionType)
    } catch (e: JsonSyntaxException) {
    } catch (e: IOException) {
    }
    return item
}

fun Context.parseSharedTheme(cursorLoader: CursorLoader): SharedTheme? {
    // loadInBackground runs the provider query synchronously on the current thread, so it belongs
    // off the main thread, as loadCloudTheme arranges.
    val cursor = cursorLoader.loadInBackground()
    cursor?.use {
        // Only the first row is read; later rows are ignored.
        if (it.moveToFirst()) {
            val textColor = it.getIntValue("text_color")
            val backgroundColor = it.getIntValue("background_color")
            val primaryColor = it.getIntValue("primary_color")
            val appIconColor = it.getIntValue("app_icon_color")
            // A missing or null navigation_bar_color column becomes -1 instead of failing the
            // parse.
            val navigationBarColor = it.getIntValueOrNull("navigation_bar_color") ?: -1
            val lastUpdatedTS = it.getIntValue("last_updated_ts")
            return SharedTheme(textColor, backgroundColor, primaryColor, appIconColor, navigationBarColor, lastUpdatedTS)
        }
    }
    // Returns null for a null cursor or an empty result.
    return null
}

/**
 * Queries with a null projection, which means all columns, and reads DISPLAY_NAME from the first
 * row. No rows or any exception give null, and finally closes the cursor in every case.
 */
fun Context.getDisplayName(uri: Uri): String? {
    var cursor: Cursor? = null
    return try {
        cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.let {
            if (it.moveToFirst()) {
                it.getStringValue(MediaStore.MediaColumns.DISPLAY_NAME)
            } else null
        }
    } catch (e: Exception) {
        null
    } finally {
        cursor?.close()
    }
}

/**
 * Appends LIMIT 1 to the sort order to fetch only the newest item by DATE_TAKEN. If a provider
 * rejects that clause, the exception is caught and 0 is returned, the same as for an empty table.
 */
fun Context.getLatestMediaId(uri: Uri = MediaStore.Files.getContentUri("external")): Long {
    val projection = arrayOf(MediaStore.Images.ImageColumns._ID)
    return try {
        contentResolver.query(uri, projection, null, null, "${MediaStore.Images.ImageColumns.DATE_TAKEN} DESC LIMIT 1")?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getLongValue(MediaStore.Images.ImageColumns._ID)
            } else {
                0
            }
        } ?: 0
    } catch (e: Exception) {
        0
    }
}

/**
 * Same query ordered by _ID descending, so it returns the highest id rather than the newest
 * capture time.
 */
fun Context.getLastMediaId(uri: Uri = MediaStore.Files.getContentUri("external")): Long {
    val projection = arrayOf(MediaStore.Images.ImageColumns._ID)
    return try {
        contentResolver.query(uri, projection, null, null, "${MediaStore.Images.ImageColumns._ID} DESC LIMIT 1")?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getLongValue(MediaStore.Images.ImageColumns._ID)
            } else {
                0
            }
        } ?: 0
    } catch (e: Exception) {
        0
    }
}

/**
 * Prefers a MediaStore content URI, searching the media tables for media files and the generic
 * Files table for other files. Only when neither lookup finds the file does it fall back to a
 * FileProvider URI under "<applicationId>.provider", which must match the authority declared in
 * the manifest.
 */
fun Context.getFileUri(file: File, applicationId: String): Uri {
    val uri = if (file.isMediaFile()) {
        getMediaUri(file.absolutePath)
    } else {
        getMediaIdByPath(file.absolutePath, MediaStore.Files.getContentUri("external"))
    }
    return uri ?: FileProvider.getUriForFile(this, "$applicationId.provider", file)
}

/**
 * Picks the MediaStore table by extension: images first, then videos, otherwise the generic Files
 * table.
 */
fun Context.getMediaUri(path: String): Uri? {
    val appType = when {
        path.isImageFile() -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        path.isVideoFile() -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else -> MediaStore.Files.getContentUri("external")
    }
    return getMediaIdByPath(path, appType)
}

/**
 * Matches the DATA column against the exact path string, so a path spelled differently from the
 * stored value finds nothing. A hit returns the table URI with the id appended, such as
 * …/images/media/42.
 */
fun Context.getMediaIdByPath(path: String, appType: Uri): Uri? {
    val projection = arrayOf(MediaStore.Images.ImageColumns._ID)
    val selection = "${MediaStore.Images.Media.DATA}= ?"
    val selectionArgs = arrayOf(path)
    try {
        this.contentResolver.query(appType, projection, selection, selectionArgs, null)?.use {
            if (it.moveToFirst()) {
                val id = it.getIntValue(MediaStore.Images.ImageColumns._ID)
                return Uri.withAppendedPath(appType, id.toString())
            }
        }
    } catch (ignored: Exception) {
    }
    // No match or any query error returns null.
    return null
}

fun Context.getDefaultDimension(): Float {
    return resources.getDimension(R.dimen.default_dimension)
}

/**
 * Uses the Email TYPE constants for home, work and other. Any other type is looked up under the
 * key value + type, so value "gym" with type 0 uses the key "gym0".
 */
fun Context.getHomeWorkOtherLabel(type: Int, value: String): String {
    return when (type) {
        ContactsContract.CommonDataKinds.Email.TYPE_HOME -> "Home"
        ContactsContract.CommonDataKinds.Email.TYPE_WORK -> "Work"
        ContactsContract.CommonDataKinds.Email.TYPE_OTHER -> "Other"
        else -> config.getCustomLabel(value + type)
    }
}

/**
 * Same scheme as getHomeWorkOtherLabel, but with the StructuredPostal TYPE constants.
 */
fun Context.getHomeWorkLabel(type: Int, value: String): String {
    return when (type) {
        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME -> "Home"
        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK -> "Work"
        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER -> "Other"
        else -> config.getCustomLabel(value + type)
    }
}

/**
 * Reads every email row of one contact from the Data table, with the integer id and the MIME type
 * written straight into the selection. Each row becomes ItemInfoContact(address, type as text),
 * and rows with an empty address are left out.
 */
fun Context.getEmailContacts(contactId: Int): ArrayList<ItemInfoContact> {
    val phones = arrayListOf<ItemInfoContact>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Email.DATA,
        ContactsContract.CommonDataKinds.Email.TYPE
    )
    val selection =
        "${ContactsContract.Data.CONTACT_ID} = $contactId AND ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}'"
    val cursor = contentResolver.query(uri, projection, selection, null, null)
    cursor?.use {
        // The result of moveToFirst is ignored. On an empty cursor the first read in the loop
        // fails and the catch swallows it, moveToNext returns false, and the list stays empty.
        it.moveToFirst()
        do {
            // A row whose read fails is skipped without stopping the loop.
            try {
                val number = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA)) ?: ""
                val type = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE)) ?: ""
                val itemInfo = ItemInfoContact(number, type)
                if (number.isNotEmpty()) {
                    phones.add(itemInfo)
                }
            } catch (ignored: Exception) {
            }
        } while (it.moveToNext())
    }

    return phones
}

/**
 * Same pattern as getEmailContacts, for phone rows. The type is the numeric TYPE column read as
 * text, such as "2", which can be parsed back for getPhoneLabelByType.
 */
fun Context.getPhoneContacts(contactId: Int): ArrayList<ItemInfoContact> {
    val phones = arrayListOf<ItemInfoContact>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.TYPE
    )
    val selection =
        "${ContactsContract.Data.CONTACT_ID} = $contactId AND ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}'"
    val cursor = contentResolver.query(uri, projection, selection, null, null)
    cursor?.use {
        it.moveToFirst()
        do {
            try {
                val number =
                    it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)) ?: ""
                val type =
                    it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE)) ?: ""
                val itemInfo = ItemInfoContact(number, type)
                if (number.isNotEmpty()) {
                    phones.add(itemInfo)
                }
            } catch (ignored: Exception) {
            }
        } while (it.moveToNext())
    }

    return phones
}

/**
 * Instant messaging rows: DATA1 holds the handle and PROTOCOL holds the numeric protocol id, also
 * returned as text.
 */
fun Context.getImContacts(contactId: Int): ArrayList<ItemInfoContact> {
    val phones = arrayListOf<ItemInfoContact>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.Data.DATA1,
        ContactsContract.CommonDataKinds.Im.PROTOCOL
    )
    val selection =
        "${ContactsContract.Data.CONTACT_ID} = $contactId AND ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE}'"
    val cursor = contentResolver.query(uri, projection, selection, null, null)
    cursor?.use {
        it.moveToFirst()
        do {
            try {
                val number = it.getString(it.getColumnIndexOrThrow(ContactsContract.Data.DATA1)) ?: ""
                val type = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Im.PROTOCOL)) ?: ""
                val itemInfo = ItemInfoContact(number, type)
                if (number.isNotEmpty()) {
                    phones.add(itemInfo)
                }
            } catch (ignored: Exception) {
            }
        } while (it.moveToNext())
    }
    return phones
}

/**
 * Website rows keep only DATA1, and every entry gets the fixed type "Website".
 */
fun Context.getWebsiteContacts(contactId: Int): ArrayList<ItemInfoContact> {
    val phones = arrayListOf<ItemInfoContact>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.Data.DATA1,
        ContactsContract.CommonDataKinds.Website.TYPE
    )
    val selection =
        "${ContactsContract.Data.CONTACT_ID} = $contactId AND ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE}'"
    val cursor = contentResolver.query(uri, projection, selection, null, null)
    cursor?.use {
        it.moveToFirst()
        do {
            try {
                val number = it.getString(it.getColumnIndexOrThrow(ContactsContract.Data.DATA1)) ?: ""
                val type = "Website"
                val itemInfo = ItemInfoContact(number, type)
                if (number.isNotEmpty()) {
                    phones.add(itemInfo)
                }
            } catch (ignored: Exception) {
            }
        } while (it.moveToNext())
    }
    return phones
}

/**
 * Note rows carry only DATA1 and an empty type.
 */
fun Context.getNoteContacts(contactId: Int): ArrayList<ItemInfoContact> {
    val phones = arrayListOf<ItemInfoContact>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = arrayOf(ContactsContract.Data.DATA1)
    val selection =
        "${ContactsContract.Data.CONTACT_ID} = $contactId AND ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE}'"
    val cursor = contentResolver.query(uri, projection, selection, null, null)
    cursor?.use {
        it.moveToFirst()
        do {
            try {
                val number = it.getString(it.getColumnIndexOrThrow(ContactsContract.Data.DATA1)) ?: ""
                val type = ""
                val itemInfo = ItemInfoContact(number, type)
                if (number.isNotEmpty()) {
                    phones.add(itemInfo)
                }
            } catch (ignored: Exception) {
            }
        } while (it.moveToNext())
    }
    return phones
}

/**
 * Returns the STREET field, not a formatted address, so a postal row without a street is left out
 * by the empty check.
 */
fun Context.getPostalAddressContacts(contactId: Int): ArrayList<ItemInfoContact> {
    val phones = arrayListOf<ItemInfoContact>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.StructuredPostal.STREET,
        ContactsContract.CommonDataKinds.StructuredPostal.TYPE
    )
    val selection =
        "${ContactsContract.Data.CONTACT_ID} = $contactId AND ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE}'"
    val cursor = contentResolver.query(uri, projection, selection, null, null)
    cursor?.use {
        it.moveToFirst()
        do {
            try {
                val number = it.getString(
                    it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET)
                ) ?: ""
                val type = it.getString(
                    it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)
                ) ?: ""
                val itemInfo = ItemInfoContact(number, type)
                if (number.isNotEmpty()) {
                    phones.add(itemInfo)
                }
            } catch (ignored: Exception) {
            }
        } while (it.moveToNext())
    }

    return phones
}

/**
 * Pairs COMPANY with TITLE in the type slot. A row with a title but no company is left out.
 */
fun Context.getOrganizationContacts(contactId: Int): ArrayList<ItemInfoContact> {
    val phones = arrayListOf<ItemInfoContact>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Organization.COMPANY,
        ContactsContract.CommonDataKinds.Organization.TITLE
    )
    val selection =
        "${ContactsContract.Data.CONTACT_ID} = $contactId AND ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE}'"
    val cursor = contentResolver.query(uri, projection, selection, null, null)
    cursor?.use {
        it.moveToFirst()
        do {
            try {
                val number = it.getString(
                    it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY)
                ) ?: ""
                val type = it.getString(
                    it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE)
                ) ?: ""
                val itemInfo = ItemInfoContact(number, type)
                if (number.isNotEmpty()) {
                    phones.add(itemInfo)
                }
            } catch (ignored: Exception) {
            }
        } while (it.moveToNext())
    }
    return phones
}

/**
 * Handles the Event TYPE constants for anniversary, other and birthday; any other type uses the
 * custom label stored under value + type.
 */
fun Context.getEventLabelByType(type: Int, value: String): String {
    return when (type) {
        ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY -> "Anniversary"
        ContactsContract.CommonDataKinds.Event.TYPE_OTHER -> "Other"
        ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY -> "Birthday"
        else -> config.getCustomLabel(value + type)
    }
}

/**
 * Returns the event date text from DATA1 together with the event TYPE as text.
 */
fun Context.getEventContacts(contactId: Int): ArrayList<ItemInfoContact> {
    val phones = arrayListOf<ItemInfoContact>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Event.DATA1,
        ContactsContract.CommonDataKinds.Event.TYPE
    )
    val selection =
        "${ContactsContract.Data.CONTACT_ID} = $contactId AND ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE}'"
    val cursor = contentResolver.query(uri, projection, selection, null, null)
    cursor?.use {
        it.moveToFirst()
        do {
            try {
                val number =
                    it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Event.DATA1))
                        ?: ""
                val type =
                    it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Event.TYPE))
                        ?: ""
                val itemInfo = ItemInfoContact(number, type)
                if (number.isNotEmpty()) {
                    phones.add(itemInfo)
                }
            } catch (ignored: Exception) {
            }
        } while (it.moveToNext())
    }
    return phones
}

/**
 * Maps eight known protocol constants to display names. Custom or unknown protocols go through the
 * custom label lookup.
 */
fun Context.getImLabelByType(type: Int, value: String): String {
    return when (type) {
        ContactsContract.CommonDataKinds.Im.PROTOCOL_AIM -> "AIM"
        ContactsContract.CommonDataKinds.Im.PROTOCOL_MSN -> "Windows Live"
        ContactsContract.CommonDataKinds.Im.PROTOCOL_YAHOO -> "Yahoo"
        ContactsContract.CommonDataKinds.Im.PROTOCOL_SKYPE -> "Skype"
        ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ -> "QQ"
        ContactsContract.CommonDataKinds.Im.PROTOCOL_GOOGLE_TALK -> "Hangouts"
        ContactsContract.CommonDataKinds.Im.PROTOCOL_ICQ -> "ICQ"
        ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER -> "Jabber"
        else -> config.getCustomLabel(value + type)
    }
}

/**
 * Covers eight Phone TYPE constants. Types such as TYPE_CUSTOM fall through to
 * config.getCustomLabel.
 */
fun Context.getPhoneLabelByType(type: Int, value: String): String {
    return when (type) {
        ContactsContract.CommonDataKinds.Phone.TYPE_MAIN -> "Main"
        ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> "Home"
        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> "Mobile"
        ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> "Work"
        ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK -> "Work Fax"
        ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME -> "Home Fax"
        ContactsContract.CommonDataKinds.Phone.TYPE_PAGER -> "Pager"
        ContactsContract.CommonDataKinds.Phone.TYPE_OTHER -> "Other"
        else -> config.getCustomLabel(value + type)
    }
}

/**
 * Returns the account name of the first raw contact linked to the contact id, or "" when no row
 * matches. The query itself runs before the try, so an exception from it reaches the caller.
 */
fun Context.getPhoneContactAccount(contactId: String): String {
    val uri = ContactsContract.RawContacts.CONTENT_URI
    val projection = arrayOf(ContactsContract.RawContacts.ACCOUNT_NAME)
    val selection = "${ContactsContract.RawContacts.CONTACT_ID} = ?"
    val selectionArgs = arrayOf(contactId)
    val cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
    var result = ""
    try {
        cursor?.use {
            if (it.moveToFirst())
                result =
                    try {
                        // The !! turns a null column into a NullPointerException, which the catch
                        // maps to "".
                        it.getString(it.getColumnIndexOrThrow(ContactsContract.RawContacts.ACCOUNT_NAME))!!
                    } catch (e: NullPointerException) {
                        ""
                    }
        }
    } finally {
        cursor?.close()
    }
    return result
}

/**
 * Returns the _ID of the first raw contact linked to the contact id, or "" when there is none. A
 * SecurityException, such as one caused by a missing contacts permission, is printed and also
 * gives "".
 */
@SuppressLint("Recycle")
fun Context.getContactRawId(contactId: String): String {
    val uri = ContactsContract.RawContacts.CONTENT_URI
    val projection = arrayOf(ContactsContract.RawContacts._ID)
    val selection = "${ContactsContract.RawContacts.CONTACT_ID} = ?"
    val selectionArgs = arrayOf(contactId)
    var result = ""
    try {
        val cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        try {
            cursor?.use {
                if (it.moveToFirst())
                    result =
                        try {
                            it.getString(it.getColumnIndexOrThrow(ContactsContract.RawContacts._ID))!!
                        } catch (e: NullPointerException) {
                            ""
                        }
            }
        } finally {
            cursor?.close()
        }
    } catch (e: SecurityException) {
        e.printStackTrace()
        return result
    }

    return result
}

fun Context.deleteContactReactive(contactId: String): Completable {
    return Completable.create { emitter ->
        val operations = ArrayList<ContentProviderOperation>()
        // Nothing runs until subscription, and the delete then runs on the subscribing thread. One
        // batch operation removes every raw contact whose CONTACT_ID matches.
        operations.add(
            ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection("${ContactsContract.RawContacts.CONTACT_ID} = ?", arrayOf(contactId)).build()
        )
        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            operations.clear()
            // Completion is signalled only after applyBatch returns. The two checked failures
            // below are forwarded to onError.
            emitter.onComplete()
        } catch (e1: OperationApplicationException) {
            e1.printStackTrace()
            emitter.onError(e1)
        } catch (e2: RemoteException) {
            e2.printStackTrace()
            emitter.onError(e2)
        }
    }
}

/**
 * Blocking version of deleteContactReactive with the same selection. Failures are only printed, so
 * the caller can't tell whether the delete happened.
 */
fun Context.deleteContactSync(contactId: String) {
    val operations = ArrayList<ContentProviderOperation>()
    operations.add(
        ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
            .withSelection("${ContactsContract.RawContacts.CONTACT_ID} = ?", arrayOf(contactId)).build()
    )

    try {
        contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
        operations.clear()
    } catch (e: OperationApplicationException) {
        e.printStackTrace()
    } catch (e: RemoteException) {
        e.printStackTrace()
    }
}

/**
 * Enables or disables the launcher alias named SplashActivity plus the suffix at index. ".debug"
 * is stripped only from the class name: for package "a.b.debug" and suffix "X", the component is
 * (a.b.debug, a.b.activities.SplashActivityX). DONT_KILL_APP keeps the running process alive.
 */
fun Context.setActivityAlias(packageName: String, index: Int, iconColor: Int, enable: Boolean) {
    val iconClassName = "${packageName.removeSuffix(".debug")}.activities.SplashActivity${getAliasSuffixes()[index]}"
    val newState = if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    try {
        val componentName = ComponentName(packageName, iconClassName)
        packageManager.setComponentEnabledSetting(componentName, newState, PackageManager.DONT_KILL_APP)
        // The stored color changes only after a successful enable, so a failed switch leaves
        // lastAppliedIconColor on the old value and updateAppIcon tries again later.
        if (enable) {
            config.lastAppliedIconColor = iconColor
        }
    } catch (e: Exception) {
    }
}

fun Context.updateAppIcon() {
    val packageName = this.config.appId
    // Runs only when an app id is known and the wanted color differs from the last applied one.
    if (packageName.isNotEmpty() && config.lastAppliedIconColor != config.iconColor) {
        // Every alias is disabled first, so the old alias is already off when the matching one is
        // enabled. If iconColor matches no default color, all aliases stay disabled.
        getDefaultColors().forEachIndexed { index, value ->
            setActivityAlias(packageName, index, value, false)
        }

        getDefaultColors().forEachIndexed { index, value ->
            if (config.iconColor == value) {
                setActivityAlias(packageName, index, value, true)
            }
        }
    }
}

/**
 * Returns null when the file doesn't exist or reading fails. An existing empty file gives "",
 * which the JSON loaders handle separately.
 */
fun readFileFromFilesDir(context: Context, fileName: String): String? {
    return try {
        val file = File(context.filesDir, fileName)
        if (!file.exists())
            return null
        context.openFileInput(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }
}

/**
 * Reads from the root of the theme asset pack. Besides IOException, it catches OutOfMemoryError
 * from very large files, shows a toast and returns null.
 */
fun Context.readFileFromExternalDir(fileName: String): String? {
    return try {
        val file = File(ThemeAssetManager.getAssetPackFile(this, ""), fileName)
        if (!file.exists())
            return null
        file.bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    } catch (e: OutOfMemoryError) {
        Toast.makeText(this, getString(R.string.out_of_memory_error), Toast.LENGTH_SHORT).show()
        null
    }
}

/**
 * The annotation limits this to API 25 and later, and !! asserts that the service exists.
 */
@RequiresApi(Build.VERSION_CODES.N_MR1)
fun Context.getShortcutManager(): ShortcutManager = getSystemService(ShortcutManager::class.java)!!

/**
 * getSize reports the area available to apps, without system decorations such as the navigation
 * bar; compare with getRealScreenSize.
 */
fun Context.getScreenSize(): Point {
    val size = Point()
    windowManager.defaultDisplay.getSize(size)
    return size
}

/**
 * Returns false before Nougat. Otherwise the input is trimmed to its comparable form and matched
 * against both the stored comparable forms and the original numbers. The default argument runs a
 * full provider query on each call that omits the list.
 */
fun Context.isNumberBlocked(number: String, blockedNumbers: ArrayList<BlockedNumber> = getBlockedNumbers()): Boolean {
    if (!isNougatPlus())
        return false

    val numberToCompare = number.trimToComparableNumber()
    val numbers = blockedNumbers.map { it.numberToCompare }
    if (numbers.contains(numberToCompare))
        return true

    val originalNumbers = blockedNumbers.map { it.number }
    return originalNumbers.contains(numberToCompare)
}

/**
 * Stores the device theme key in the background. customPref is cleared only when the new key
 * differs from the previous one.
 */
fun Context.refreshThemeAsync() {
    runInBackground {
        val selected = config.selectedTheme
        config.selectedTheme = this.getDistributionDeviceThemeKey()
        if (selected != config.selectedTheme) {
            config.customPref = ""
        }
    }
}

/**
 * Converts positive minutes to seconds, while 0 and -1 pass through unchanged so
 * formatDurationText can still map them to "no reminder" and "unlimited". 90 minutes become 5400
 * seconds, which isn't a whole hour, so the output is 90 minutes.
 */
fun Context.formatDurationMinutes(minutes: Int, useLongForm: Boolean = true): String =
    formatDurationText(if (minutes > 0) minutes * 60 else minutes, useLongForm)

/**
 * Multiplies without special cases and lets formatDurationLong split the result into day, hour and
 * minute parts.
 */
fun Context.formatMinutes(minutes: Int): String =
    formatDurationLong(minutes * 60)

/**
 * Picks the largest unit that divides the value exactly, testing 365-day years, 30-day months,
 * weeks, days, hours and minutes in that order. 7200 fails the year through day checks and divides
 * by 3600, so it shows as 2 hours. 90 divides by none of the units, 60 included, so it shows as 90
 * seconds.
 */
fun Context.formatDurationText(seconds: Int, useLongForm: Boolean = true): String =
    when {
        seconds == -1 -> getString(R.string.ringtone_unlimited)
        seconds == 0 -> getString(R.string.no_reminder)
        // A year is 31536000 seconds, so 365 days shows as 1 year, while 360 days shows as 12 of
        // the 30-day months.
        seconds % 31536000 == 0 -> resources.getQuantityString(
            if (useLongForm) R.plurals.year else R.plurals.year_short,
            seconds / 31536000,
            seconds / 31536000
        )

        seconds % 2592000 == 0 -> resources.getQuantityString(
            if (useLongForm) R.plurals.month else R.plurals.month_short,
            seconds / 2592000,
            seconds / 2592000
        )

        seconds % 604800 == 0 -> resources.getQuantityString(
            if (useLongForm) R.plurals.week else R.plurals.week_short,
            seconds / 604800,
            seconds / 604800
        )

        seconds % 86400 == 0 -> resources.getQuantityString(
            if (useLongForm) R.plurals.day else R.plurals.day_short,
            seconds / 86400,
            seconds / 86400
        )

        seconds % 3600 == 0 -> resources.getQuantityString(
            if (useLongForm) R.plurals.hour else R.plurals.hour_short,
            seconds / 3600,
            seconds / 3600
        )

        seconds % 60 == 0 -> resources.getQuantityString(
            if (useLongForm) R.plurals.minute else R.plurals.minute_short,
            seconds / 60,
            seconds / 60
        )

        else -> resources.getQuantityString(
            if (useLongForm) R.plurals.second else R.plurals.second_short,
            seconds,
            seconds
        )
    }

/**
 * Splits seconds into days, hours, minutes and seconds and joins the non-zero parts with ", ".
 * 90061 gives one of each unit, and 3600 gives only the hour part.
 */
fun Context.formatDurationLong(seconds: Int): String {
    val days = seconds / 86400
    val hours = (seconds % 86400) / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60

    val finalStr = StringBuilder()

    if (days > 0) {
        val dayString = resources.getQuantityString(R.plurals.days, days, days)
        finalStr.append(String.format(dayString) + ", ")
    }
    if (hours > 0) {
        val hourString = resources.getQuantityString(R.plurals.hours, hours, hours)
        finalStr.append(String.format(hourString) + ", ")
    }
    if (minutes > 0) {
        val minuteString =
            resources.getQuantityString(R.plurals.minutes, minutes, minutes)
        finalStr.append(String.format(minuteString) + ", ")
    }
    if (remainingSeconds > 0) {
        val secondString =
            resources.getQuantityString(R.plurals.seconds, remainingSeconds, remainingSeconds)
        finalStr.append(String.format(secondString))
    }

    // trim removes the trailing space and trimEnd removes the comma left behind when seconds is
    // zero. Zero or negative input leaves the builder empty and falls back to the zero-minutes
    // plural.
    return finalStr.toString().trim().trimEnd(',').ifEmpty {
        val secondString = resources.getQuantityString(R.plurals.minutes, 0, 0)
        String.format(secondString)
    }
}

/**
 * Unrestricted paths are rewritten in place through ExifInterface. Restricted paths go through a
 * SAF document opened read-write. Returns false when the path is restricted and no document file
 * is available. Only the orientation tag changes; pixel data is never touched.
 */
@RequiresApi(Build.VERSION_CODES.N)
@Throws(IOException::class)
fun Context.rotateImageFile(path: String, degrees: Int): Boolean {
    if (!isRestrictedPath(path)) {
        setExifOrientation(ExifInterface(path), degrees)
        return true
    } else if (isNougatPlus()) {
        val documentFile = getSafDocumentFile(path)
        if (documentFile != null) {
            contentResolver.openFileDescriptor(documentFile.uri, "rw")!!.use { pfd ->
                val fd = pfd.fileDescriptor
                setExifOrientation(ExifInterface(fd), degrees)
            }
            return true
        }
    }
    return false
}

/**
 * Adds degrees to the current orientation and wraps at 360: a tag worth 270 degrees plus 180 gives
 * 450 % 360 = 90. A missing tag reads as 1, the normal orientation. saveAttributes writes the
 * change back at once.
 */
@Throws(IOException::class)
fun Context.setExifOrientation(exif: ExifInterface, degrees: Int) {
    val oldOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
    val currentOrientation = (oldOrientation.degreesFromOrientation() + degrees) % 360
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, currentOrientation.toExifOrientationString())
    exif.saveAttributes()
}

/**
 * Removes ".debug" and the fixed prefix from the app id and checks what remains against
 * getProPackageNames.
 */
fun Context.isKnownPackage(): Boolean {
    val packageName = config.appId.removeSuffix(".debug").removePrefix("com.sampleapps.")
    return getProPackageNames().contains(packageName)
}

/**
 * activeNetworkInfo only shows that a default network exists, not that it reaches the internet.
 * The API is deprecated, hence the suppression.
 */
@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val activeNetwork = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    return activeNetwork != null
}

/**
 * Shows exception.toString(), that is the class name and message, inside the an_error_occurred
 * template.
 */
fun Context.showExceptionToast(exception: Exception, duration: Int = Toast.LENGTH_LONG) {
    showFormattedError(exception.toString(), duration)
}

/**
 * msg fills the format argument of the template. The result goes through showToastSafely, so this
 * can be called from any thread.
 */
fun Context.showFormattedError(msg: String, duration: Int = Toast.LENGTH_LONG) {
    val formattedString = String.format(getString(R.string.an_error_occurred), msg)
    showToastSafely(formattedString, duration)
}

fun Context.showToastSafely(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    try {
        // Off the main thread the toast is posted to the main looper. Any exception, including one
        // thrown while posting, is swallowed.
        if (isMainThread()) {
            showToastIfAlive(msg, duration)
        } else {
            Handler(Looper.getMainLooper()).post {
                showToastIfAlive(msg, duration)
            }
        }
    } catch (ignored: Exception) {
    }
}

/**
 * Resolves the string on the calling thread and then uses the same thread-safe path.
 */
fun Context.showToastResource(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val msg = getString(resId)
    showToastSafely(msg, duration)
}

private fun Context.showToastIfAlive(msg: String, duration: Int) {
    // && binds tighter than ||, so this reads: not an Activity, or an Activity that is neither
    // finishing nor destroyed. Non-Activity contexts always show the toast.
    if (this !is Activity || !this.isFinishing && !this.isDestroyed) {
        Toast.makeText(this, msg, duration).show()
    }
}

/**
 * Packages that don't start with either listed prefix are reported as the default dialer. On Q and
 * later the dialer role must be both available and held. On Marshmallow to Pie the telecom default
 * dialer package must equal this package. Older versions return false.
 */
@TargetApi(Build.VERSION_CODES.M)
fun Context.isDefaultDialer(): Boolean {
    val myPackage = packageName
    if (!myPackage.startsWith("com.sampleapps.contacts") && !myPackage.startsWith("com.elrelin.colordialer")) {
        return true
    }

    return if (isQOrLater()) {
        val roleManager = this.getSystemService(RoleManager::class.java)!!
        if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)
            && roleManager.isRoleHeld(RoleManager.ROLE_DIALER)
        ) {
            true
        } else {
            false
        }
    } else if (isMarshmallowOrLater()) {
        telecomManager.defaultDialerPackage == packageName
    } else {
        false
    }
}

/**
 * Stores the number both as given and as PhoneNumberUtils.normalizeNumber output, which drops
 * formatting characters. NoClassDefFoundError is an Error, not an Exception, so it needs its own
 * catch.
 */
@Suppress("deprecation")
@TargetApi(Build.VERSION_CODES.N)
fun Context.blockNumber(numberToBlock: String) {
    val values = ContentValues().apply {
        put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, numberToBlock)
        put(BlockedNumbers.COLUMN_E164_NUMBER, PhoneNumberUtils.normalizeNumber(numberToBlock))
    }

    try {
        contentResolver.insert(BlockedNumbers.CONTENT_URI, values)
    } catch (e: Exception) {
        showExceptionToast(e)
    } catch (e: NoClassDefFoundError) {
        showFormattedError(getString(R.string.unknown_error_occurred))
    }
}

/**
 * Deletes only rows whose original number matches exactly, so the same number stored in another
 * format stays blocked. Exceptions are not caught here.
 */
@TargetApi(Build.VERSION_CODES.N)
fun Context.unblockNumber(blockedNumber: String) {
    val where = "${BlockedNumbers.COLUMN_ORIGINAL_NUMBER} = ?"
    val selectionArgs = arrayOf(blockedNumber)
    contentResolver.delete(BlockedNumbers.CONTENT_URI, where, selectionArgs)
}

/**
 * Once isThemeInitialized is set it stays true. Before that, the flag is set only when the fixed
 * package is installed; otherwise the method returns false.
 */
fun Context.updateThemeIfNeeded(): Boolean {
    if (!config.isThemeInitialized) {
        if (isThankYouInstalled()) {
            config.isThemeInitialized = true
        } else {
            return false
        }
    }
    return true
}

fun Context.loadBackgroundImage(view: ImageView, nameImage: String, textScale: Float) {
    // Theme style 1 uses the tree_1 drawable from the current theme. Otherwise the named preview
    // file, if it exists, is decoded by Glide, scaled and set as the view's background; when the
    // file is missing the view is left as it is.
    if (config.themeStyle == 1) {
        view.setBackgroundResource(getAttrResourceId(R.attr.tree_1))
    } else {
        val file = ThemeAssetManager.getPreviewFile(this, nameImage)
        if (file.exists()) {
            // submit() starts the load without a view target, and the returned future isn't kept,
            // so the request can't be cancelled here.
            Glide.with(this)
                .asBitmap().load(file.absolutePath)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Scaled by textScale and then converted with dpToPx. Example: a
                        // width of 200 at scale 0.5 becomes 100 before conversion.
                        val width = (resource.width * textScale).toInt()
                        val height = (resource.height * textScale).toInt()

                        val scaledBitmap = Bitmap.createScaledBitmap(
                            resource,
                            width.dpToPx(this@loadBackgroundImage),
                            height.dpToPx(this@loadBackgroundImage),
                            true
                        )
                        // Glide calls back on its worker thread, so the view is set on the main thread.
                        view.post { view.background = BitmapDrawable(resources, scaledBitmap) }
                        // Returning true tells Glide that the resource has been handled here.
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false leaves the failure to Glide's default handling, and the
                        // view keeps its current background.
                        return false
                    }
                })
                .submit()
        }
    }
}

fun Context.saveCustomRingtone(resultData: Intent): AlarmSound {
    // A result intent without a data URI makes !! throw.
    val data = resultData.data!!
    var title = getFilenameFromUri(data)
    // When no filename can be found, the generic alarm string becomes the title.
    if (title.isEmpty())
        title = getString(R.string.alarm)

    val type = object : TypeToken<ArrayList<AlarmSound>>() {}.type
    // A null parse result, for example from an empty stored string, becomes an empty list.
    val ringtones: ArrayList<AlarmSound> =
        Gson().fromJson<ArrayList<AlarmSound>>(config.alarmSoundsJson, type)
            ?: ArrayList()

    // New ids continue above the largest stored id and start at 1001 for an empty list; with ids
    // 1001 and 1004 the new one is 1005.
    val id = (ringtones.maxByOrNull { it.id }?.id ?: 1000) + 1
    val alarm =
        AlarmSound(id, title, data.toString())

    // A URI already in the list isn't added again, but the returned AlarmSound still carries the
    // new id rather than the stored one.
    val ringtoneIndex = ringtones.indexOfFirst { it.uri == data.toString() }
    if (ringtoneIndex == -1) {
        ringtones.add(alarm)
    }

    config.alarmSoundsJson = Gson().toJson(ringtones)
    // Persisting the read grant keeps the picked URI readable after the app restarts.
    contentResolver.takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    return alarm
}

/**
 * File URIs use the last path component of the URI string. Other URIs use the provider's display
 * name, then the last path segment, then "".
 */
fun Context.getFilenameFromUri(uri: Uri): String {
    return if (uri.scheme == "file") {
        File(uri.toString()).name
    } else {
        getDisplayName(uri) ?: uri.lastPathSegment ?: ""
    }
}

/**
 * Builds the store listing link for the ".pro" variant of config.appId, with ".debug" removed.
 */
fun Context.getPlayStoreUrl() = "https://play.google.com/store/apps/details?id=${config.appId.removeSuffix(".debug")}.pro"

/**
 * Returns an empty list before Nougat or when this app isn't the default dialer, because the
 * blocked-numbers provider serves only the default dialer and a few system roles. Each row keeps
 * the original number, the E164 form (the original when E164 is null) and a comparable form built
 * from it, which isNumberBlocked matches against.
 */
@TargetApi(Build.VERSION_CODES.N)
fun Context.getBlockedNumbers(): ArrayList<BlockedNumber> {
    val blockedNumbers = ArrayList<BlockedNumber>()
    if (!isNougatPlus() || !isDefaultDialer()) {
        return blockedNumbers
    }

    val uri = BlockedNumbers.CONTENT_URI
    val projection = arrayOf(
        BlockedNumbers.COLUMN_ID,
        BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
        BlockedNumbers.COLUMN_E164_NUMBER
    )
    queryCursor(uri, projection) { cursor ->
        val id = cursor.getLongValue(BlockedNumbers.COLUMN_ID)
        val number = cursor.getStringValue(BlockedNumbers.COLUMN_ORIGINAL_NUMBER) ?: ""
        val numberE164 = cursor.getStringValue(BlockedNumbers.COLUMN_E164_NUMBER) ?: number
        val comparableNumber = numberE164.trimToComparableNumber()
        val blockedNumber = BlockedNumber(
            id,
            number,
            numberE164,
            comparableNumber
        )
        blockedNumbers.add(blockedNumber)
    }
    return blockedNumbers
}

/**
 * Uses id 0, below the range that saveCustomRingtone starts at. Type 2 selects the notification
 * sound; any other type selects the alarm sound.
 */
fun Context.getAlarmSound(type: Int): AlarmSound {
    val title = getDefaultAlarmTitle(type)
    val uri = getDefaultAlarmUri(type).toString()
    val sound = AlarmSound(0, title, uri)
    return sound
}

val Context.windowManager: WindowManager get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

val Context.notificationManager: NotificationManager get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val Context.powerManager: PowerManager get() = getSystemService(Context.POWER_SERVICE) as PowerManager

/**
 * Computes perceived brightness with the Rec. 601 weights and calls a color dark when 1 − luma/255
 * ≥ 0.5. Pure red gives 1 − 76.2/255 ≈ 0.70, so it is dark; white gives 0, so it is light.
 */
fun isColorDark(color: Int): Boolean {
    return 1 - (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) / 255 >= 0.5
}

/**
 * getPackageInfo throws NameNotFoundException for an absent package. On Android 11 and later,
 * packages hidden by visibility rules also read as not installed.
 */
fun Context.isPackageInstalled(pkgName: String): Boolean {
    return try {
        packageManager.getPackageInfo(pkgName, 0)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Returns null when the package has no launcher activity.
 */
fun Context.getLaunchIntent(): Intent? = packageManager.getLaunchIntentForPackage(config.appId)

// White primary color on black background with black text
fun Context.isDefaultColorScheme() = config.primaryColor == Color.WHITE && config.backgroundColor == Color.BLACK && config.textColor == Color.BLACK

/**
 * days is a bitmask with 1 for the first weekday up to 64 for the seventh, so 5 (1 + 4) selects
 * the first and third names. With reversed weekdays, both lists rotate together, so bit 64 and the
 * last name move to the front and the indexes stay aligned.
 */
fun Context.getSelectedWeekdays(days: Int): String {
    val dayIntegers =
        arrayListOf(1, 2, 4, 8, 16, 32, 64)
    val dayStrings = ArrayList(resources.getStringArray(R.array.short_days_of_week).toList())

    if (this.config.isReversedWeekdays) {
        dayIntegers.moveLastToFirst()
        dayStrings.moveLastToFirst()
    }
    var weekDays = ""
    dayIntegers.forEachIndexed { index, day ->
        if (day and days != 0) {
            weekDays += "${dayStrings[index]}, "
        }
    }
    return weekDays.trim().trimEnd(',')
}

/**
 * True only for packages under the fixed prefix whose name, without ".debug", ends in ".pro".
 */
fun Context.isProBuild(): Boolean {
    return packageName.startsWith("com.sampleapps.") && packageName.removeSuffix(".debug").endsWith(".pro")
}

/**
 * Two-color gradient running from top-left to bottom-right.
 */
fun getGradientDrawable(startColor: Int, endColor: Int): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.setColors(intArrayOf(startColor, endColor))
    drawable.setOrientation(GradientDrawable.Orientation.TL_BR)
    return drawable
}

/**
 * Only the length of code is used. For a number longer than two characters that starts with "+",
 * that many leading characters are dropped, so "+4412345" with code "+44" gives "12345". Numbers
 * without a leading plus come back unchanged.
 */
fun Context.removeCountryCode(phoneStr: String, code: String): String {
    var phone = phoneStr
    if (phone.length > 2 && phone.substring(0, 1) == "+") {
        phone = phone.substring(code.length, phone.length)
    }
    return phone
}

/**
 * Underscore-separated timestamp that sorts by time and can be used in file names.
 */
fun Context.getCurrentFormattedDateTime(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
    return simpleDateFormat.format(Date(System.currentTimeMillis()))
}

/**
 * File URIs return their path directly. Document URIs are resolved by provider, and anything still
 * unresolved falls back to the _data column of the original URI.
 */
fun Context.getRealPathFromURI(uri: Uri): String? {
    if (uri.scheme == "file") {
        return uri.path
    }

    if (isDownloadsDocument(uri)) {
        val id = DocumentsContract.getDocumentId(uri)
        // Only numeric download ids are looked up in the public downloads table; other ids go
        // straight to the final fallback.
        if (id.areDigitsOnly()) {
            val newUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLong())
            val path = getDataColumn(newUri)
            if (path != null) {
                return path
            }
        }
    } else if (isExternalStorageDocument(uri)) {
        val documentId = DocumentsContract.getDocumentId(uri)
        val parts = documentId.split(":")
        // Only the primary volume is mapped: "primary:DCIM/a.jpg" becomes <external storage
        // root>/DCIM/a.jpg. Ids for other volumes fall through to the generic lookup.
        if (parts[0].equals("primary", true)) {
            return "${Environment.getExternalStorageDirectory().absolutePath}/${parts[1]}"
        }
    } else if (isMediaDocument(uri)) {
        val documentId = DocumentsContract.getDocumentId(uri)
        val split = documentId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
        // Media document ids look like "image:42". The part before the colon picks the table and
        // the part after is matched against _id.
        val type = split[0]

        // Any type other than video or audio, "image" included, is looked up in the images table.
        val contentUri = when (type) {
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val selection = "_id=?"
        val selectionArgs = arrayOf(split[1])
        val path = getDataColumn(contentUri, selection, selectionArgs)
        if (path != null) {
            return path
        }
    }
    return getDataColumn(uri)
}

fun Context.getAppName(): String = getString(R.string.app_name)

/**
 * getRealSize includes system decorations, so comparing it with getScreenSize shows where the
 * navigation bar sits.
 */
fun Context.getRealScreenSize(): Point {
    val size = Point()
    windowManager.defaultDisplay.getRealSize(size)
    return size
}

/**
 * Reads the _data column of the first row. The literal text "null" is treated like a missing
 * value, and any error returns null.
 */
fun Context.getDataColumn(uri: Uri, selection: String? = null, selectionArgs: Array<String>? = null): String? {
    var cursor: Cursor? = null
    try {
        val projection = arrayOf("_data")
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            val data = cursor.getStringValue("_data")
            if (data != "null") {
                return data
            }
        }
    } catch (e: Exception) {
    } finally {
        cursor?.close()
    }
    return null
}

fun Context.getResolution(path: String): Point? {
    // The fast extension checks run first, and the slower content checks only when they fail.
    // Other files have no resolution.
    return if (path.isImageFile() || path.isImageSlow()) {
        path.getImageResolution()
    } else if (path.isVideoFile() || path.isVideoSlow()) {
        getVideoResolution(path)
    } else {
        null
    }
}

/**
 * Uses the ringtone's own title and falls back to the alarm string when no title comes back or the
 * lookup throws.
 */
fun Context.getDefaultAlarmTitle(type: Int): String {
    val alarmString = getString(R.string.alarm)
    return try {
        RingtoneManager.getRingtone(this, getDefaultAlarmUri(type))?.getTitle(this) ?: alarmString
    } catch (e: Exception) {
        alarmString
    }
}

/**
 * A non-zero resId decodes a bundled resource, while 0 decodes a file of that name from the files
 * directory. The bitmap is reduced to 65% and then passed through dpToPx, so 100 becomes 65 before
 * conversion. A failed decode leaves the image unchanged.
 */
fun Context.loadDialPadImage(resId: Int, imageView: DialPadImageView, imgNumber: String) {
    val bitmap = if (resId != 0) {
        BitmapFactory.decodeResource(resources, resId)
    } else {
        BitmapFactory.decodeFile(File(filesDir, imgNumber).absolutePath)
    }
    if (bitmap != null) {
        val width = (bitmap.width * 0.65f).toInt()
        val height = (bitmap.height * 0.65f).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width.dpToPx(this), height.dpToPx(this), true)
        imageView.setImageBitmap(scaledBitmap)
    }
}

// Type 2 is the notification sound, anything else the alarm sound
fun Context.getDefaultAlarmUri(type: Int) = RingtoneManager.getDefaultUri(
    if (type == 2) RingtoneManager.TYPE_NOTIFICATION else RingtoneManager.TYPE_ALARM
)

/**
 * Content URI strings are matched by their trailing id and plain paths by the DATA column.
 * MediaStore durations in milliseconds are rounded to seconds, so 90500 becomes 91. Without a row,
 * MediaMetadataRetriever reads the source directly, and the result is null when both fail.
 */
fun Context.getMediaDuration(path: String): Int? {
    val projection = arrayOf(MediaStore.MediaColumns.DURATION)
    val uri = getMediaStoreUri(path)
    val selection = if (path.startsWith("content://")) "${MediaStore.MediaColumns._ID} = ?" else "${MediaStore.MediaColumns.DATA} = ?"
    val selectionArgs = if (path.startsWith("content://")) arrayOf(path.substringAfterLast("/")) else arrayOf(path)

    try {
        contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return Math.round(cursor.getIntValue(MediaStore.MediaColumns.DURATION) / 1000.0).toInt()
            }
        }
    } catch (ignored: Exception) {
    }

    return try {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            Math.round(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toIntValue() / 1000f)
        } finally {
            // release runs in finally, so the retriever is freed even when extraction throws.
            retriever.release()
        }
    } catch (ignored: Exception) {
        null
    }
}

/**
 * Store link for the installed package name, not for config.appId.
 */
fun Context.getStoreUrl() = "https://play.google.com/store/apps/details?id=${packageName.removeSuffix(".debug")}"

fun Context.getDefaultText(): String = getString(R.string.default_text)

/**
 * Same MediaStore-then-retriever lookup as getMediaDuration, for TITLE. A row that is found
 * returns its value even when that value is null, without trying the retriever.
 */
fun Context.getMediaTitle(path: String): String? {
    val projection = arrayOf(MediaStore.MediaColumns.TITLE)
    val uri = getMediaStoreUri(path)
    val selection = if (path.startsWith("content://")) "${MediaStore.MediaColumns._ID} = ?" else "${MediaStore.MediaColumns.DATA} = ?"
    val selectionArgs = if (path.startsWith("content://")) arrayOf(path.substringAfterLast("/")) else arrayOf(path)

    try {
        contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getStringValue(MediaStore.MediaColumns.TITLE)
            }
        }
    } catch (ignored: Exception) {
    }

    return try {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
        } finally {
            retriever.release()
        }
    } catch (ignored: Exception) {
        null
    }
}

/**
 * Same two-step lookup, reading the ALBUM column and then the album metadata key.
 */
fun Context.getMediaAlbum(path: String): String? {
    val projection = arrayOf(MediaStore.Audio.Media.ALBUM)
    val uri = getMediaStoreUri(path)
    val selection = if (path.startsWith("content://")) "${MediaStore.MediaColumns._ID} = ?" else "${MediaStore.MediaColumns.DATA} = ?"
    val selectionArgs = if (path.startsWith("content://")) arrayOf(path.substringAfterLast("/")) else arrayOf(path)

    try {
        contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getStringValue(MediaStore.Audio.Media.ALBUM)
            }
        }
    } catch (ignored: Exception) {
    }

    return try {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
        } finally {
            retriever.release()
        }
    } catch (ignored: Exception) {
        null
    }
}

/**
 * Same two-step lookup, reading the ARTIST column and then the artist metadata key.
 */
fun Context.getMediaArtist(path: String): String? {
    val projection = arrayOf(MediaStore.Audio.Media.ARTIST)
    val uri = getMediaStoreUri(path)
    val selection = if (path.startsWith("content://")) "${MediaStore.MediaColumns._ID} = ?" else "${MediaStore.MediaColumns.DATA} = ?"
    val selectionArgs = if (path.startsWith("content://")) arrayOf(path.substringAfterLast("/")) else arrayOf(path)

    try {
        contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getStringValue(MediaStore.Audio.Media.ARTIST)
            }
        }
    } catch (ignored: Exception) {
    }

    return try {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
        } finally {
            retriever.release()
        }
    } catch (ignored: Exception) {
        null
    }
}

/**
 * When the background equals the default background resource color, the background color is
 * returned in place of the primary color.
 */
@Suppress("DEPRECATION")
fun Context.getAdjustedPrimaryColor(): Int {
    return if (config.backgroundColor == resources.getColor(R.color.default_background_color)) {
        config.backgroundColor
    } else {
        config.primaryColor
    }
}

fun Context.getVideoResolution(path: String): Point? {
    // A missing width or height makes !! throw, and that gives null for this attempt.
    var point = try {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toIntValue()
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toIntValue()
            Point(width, height)
        } finally {
            retriever.release()
        }
    } catch (ignored: Exception) {
        null
    }

    // Content URIs get a second attempt through a read-only file descriptor obtained from the
    // resolver.
    if (point == null && path.startsWith("content://", true)) {
        try {
            contentResolver.openFileDescriptor(Uri.parse(path), "r").use { pfd ->
                val fd = pfd?.fileDescriptor
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(fd)
                    val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toIntValue()
                    val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toIntValue()
                    point = Point(width, height)
                } finally {
                    retriever.release()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    return point
}

/**
 * Non-content URIs are converted through getFileUri, which needs a path; content URIs are returned
 * unchanged.
 */
fun Context.ensurePublicUri(uri: Uri, applicationId: String): Uri {
    return if (uri.scheme != "content") {
        getFileUri(File(uri.path!!), applicationId)
    } else {
        uri
    }
}

fun Context.getFinalUriFromPath(path: String, applicationId: String): Uri? {
    return if (isSafPath(path)) {
        getDocumentFile(path)?.uri
    } else {
        var uri = Uri.parse(path)
        if (uri.scheme != "content") {
            val newPath = if (uri.toString().startsWith("/")) uri.toString() else uri.path
            uri = getFileUri(File(newPath!!), applicationId)
        }
        uri
    }
}

/**
 * Loader over the contacts URI with all columns. A failure while constructing it gives null.
 */
fun Context.getContactsCursorLoader(): CursorLoader? {
    return try {
        CursorLoader(this, ContactsLoaderSource.getContactsUri(), null, null, null, null)
    } catch (e: Exception) {
        null
    }
}

/**
 * Loader for the theme provider; parseSharedTheme runs its query.
 */
fun Context.getThemeCursorLoader(): CursorLoader =
    CursorLoader(this, ThemeLoaderSource.getThemesUri(), null, null, null, null)

/**
 * Passes "favorites_only" as the selection text, so the filtering depends on how the provider
 * reads that string.
 */
fun Context.getFavoritesCursorLoader(): CursorLoader? {
    return try {
        CursorLoader(this, ContactsLoaderSource.getContactsUri(), null, "favorites_only", null, null)
    } catch (e: Exception) {
        null
    }
}

private fun isDownloadsDocument(uri: Uri) = uri.authority == "com.android.providers.downloads.documents"

private fun isExternalStorageDocument(uri: Uri) = uri.authority == "com.android.externalstorage.documents"

private fun isMediaDocument(uri: Uri) = uri.authority == "com.android.providers.media.documents"

fun Context.getActionBarHeight(): Int {
    // Resolves actionBarSize from the current theme, with 0 when it is missing. recycle returns
    // the TypedArray to its pool.
    val styledAttributes = theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
    val actionBarHeight = styledAttributes.getDimension(0, 0f)
    styledAttributes.recycle()
    return actionBarHeight.toInt()
}

/**
 * True when the usable height is smaller than the real height.
 */
fun Context.isNavigationBarAtBottom(): Boolean = getScreenSize().y < getRealScreenSize().y

/**
 * Gives zero unless the bar is at the bottom. It is also zero when getNavigationBarSize reports y
 * equal to the screen height, which is what it returns for a bar on the right.
 */
fun Context.getNavigationBarBottomHeight(): Int =
    if (isNavigationBarAtBottom() && getNavigationBarSize().y != getScreenSize().y) getNavigationBarSize().y else 0

fun Context.isNavigationBarAtRight(): Boolean = getScreenSize().x < getRealScreenSize().x

fun Context.getNavigationBarSize(): Point {
    // The right side is checked first. A bar on the right gives (bar height, usable height), a bar
    // at the bottom gives (usable width, bar height), and neither gives (0, 0).
    return when {
        isNavigationBarAtRight() -> Point(getNavigationBarHeight(), getScreenSize().y)
        isNavigationBarAtBottom() -> Point(getScreenSize().x, getNavigationBarHeight())
        else -> Point()
    }
}

/**
 * Width of a right-hand bar, taken from the x of getNavigationBarSize, or 0.
 */
fun Context.getNavigationBarRightWidth(): Int = if (isNavigationBarAtRight()) getNavigationBarSize().x else 0

/**
 * An existing preview file is typed from its own content, and otherwise the type guessed from the
 * string decides. Only "video/mp4" counts, and an empty string is never a video.
 */
fun Context.isVideoAsset(pathFile: String): Boolean {
    if (pathFile.isNotEmpty()) {
        val file = ThemeAssetManager.getPreviewFile(this, pathFile)
        val mimeType = getMimeType(this, Uri.parse(pathFile))
        if (file.exists()) {
            return file.getFileMimeType() == "video/mp4"
        }
        if (mimeType != null) {
            return mimeType == "video/mp4"
        }
    }
    return false
}

fun Context.getProperBackgroundColor(): Int = if (isDefaultColorScheme()) Color.WHITE else config.backgroundColor

fun Context.isVideoPath(path: String): Boolean {
    if (path.isNotEmpty()) {
        // Existing files go through isVideoAsset. For any other string, the substring "video"
        // decides, so "/x/videos/a.jpg" counts as a video.
        return if (File(path).exists()) isVideoAsset(path) else path.contains("video")
    }
    return false
}

/**
 * Scans CloudThemeStyleCache.styles and keeps the last entry whose themeStyle equals
 * config.themeStyle. The result is null when none match, and applyThemeToViews then uses the theme
 * attribute colors.
 */
fun Context.getSelectedCloudTheme(): CloudThemeStyle? {
    var selectedStyle: CloudThemeStyle? = null
    for (style in CloudThemeStyleCache.styles) {
        if (style.themeStyle == config.themeStyle) {
            selectedStyle = style
        }
    }
    return selectedStyle
}

fun Context.isRTLLayout(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

fun Context.isPortrait(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Same mp4 rule as isVideoAsset. When no MIME type is known, the URI text containing "video"
 * decides.
 */
fun Context.isVideoUri(uri: Uri): Boolean {
    val mimeType = getMimeType(this, uri)
    return if (mimeType != null) {
        mimeType == "video/mp4"
    } else {
        uri.toString().contains("video")
    }
}

/**
 * The path extension is tried first, then getMimeTypeFromUri on newUri, which tries the URI path
 * and then the resolver.
 */
fun Context.getUriMimeType(path: String, newUri: Uri): String {
    val mimeType = path.getMimeTypeFromPath()
    return if (mimeType.isEmpty()) getMimeTypeFromUri(newUri) else mimeType
}
