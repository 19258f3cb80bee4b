package com.elrelin.commons.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.elrelin.commons.activities.BaseSimpleActivity
import java.io.File

/** Shows the dialog with the view as its content, its title when titleId is given, and a transparent window background. */
fun Activity.setupDialogStuff(view: View, dialog: AlertDialog, titleId: Int = 0, callback: ((alertDialog: AlertDialog) -> Unit)? = null) {
    if (isDestroyed || isFinishing) {
        return
    }
    dialog.setView(view)
    if (titleId != 0) {
        dialog.setTitle(titleId)
    }
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
    callback?.invoke(dialog)
}

/** Pads the view at the bottom by the navigation-bar inset (screens drawn edge to edge). */
fun Activity.applyBottomInsets(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
}

/** First-run bookkeeping: remembers the app id (used for the launcher icon aliases and the store link). */
fun Activity.appLaunched(appId: String) {
    config.appId = appId
}

/** Places a call to the recipient through Telecom, through the given SIM account when one is given. */
fun callWithHandle(activity: Activity, recipient: String, handle: PhoneAccountHandle?) {
    val extras = Bundle()
    if (handle != null) {
        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle)
    }
    activity.telecomManager.placeCall(Uri.fromParts("tel", recipient, null), extras)
}

/**
 * Whether this build was installed from an altered package (app id not the one it was built with);
 * then tells the user and the caller stops.
 */
fun checkAppSideloading(activity: Activity): Boolean {
    val appId = activity.config.appId
    val isSideloaded = appId.isNotEmpty() && !activity.packageName.removeSuffix(".debug").startsWith(appId.removeSuffix(".debug"))
    if (isSideloaded) {
        AlertDialog.Builder(activity)
            .setMessage(com.elrelin.colordialer.R.string.sideloaded_app)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
            .setCancelable(false)
            .show()
    }
    return isSideloaded
}

/** Whether the app can write at path (through java.io, or through its document uri). */
fun BaseSimpleActivity.isWritablePath(path: String): Boolean {
    return if (isSafPath(path)) {
        getDocumentFile(path)?.canWrite() == true
    } else {
        val file = File(path)
        if (file.exists()) file.canWrite() else File(path.getParentPath()).canWrite()
    }
}

/** Renames the file or document at oldPath to the name of newPath; callback tells whether it worked. */
fun BaseSimpleActivity.renameDocument(oldPath: String, newPath: String, callback: (success: Boolean) -> Unit) {
    val success = if (isSafPath(oldPath)) {
        // A single-uri DocumentFile cannot rename, so the document's provider renames it.
        runCatching { DocumentsContract.renameDocument(contentResolver, Uri.parse(oldPath), newPath.getFileName()) }.getOrNull() != null
    } else {
        File(oldPath).renameTo(File(newPath))
    }
    callback(success)
}
