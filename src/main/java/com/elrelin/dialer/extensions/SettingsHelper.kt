/*
 * Holds Android version checks and two dialogs built on PermissionDialog: showSettingsDialog sends
 * the user to an app's system details page when OK is tapped, while showConfirmDialog runs a
 * caller-supplied callback instead. Both dialogs can be dismissed by cancelling.
 */
package com.elrelin.dialer.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.elrelin.colordialer.R
import com.elrelin.dialer.dialogs.PermissionDialog

object SettingsHelper {

    fun isEnabled(): Boolean {
        // Returns true in every case.
        return true
    }

    private fun startAppDetailsSettings(packName: String, activity: Context) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // NEW_TASK is needed because the Context may not be an Activity, and starting an
            // activity from a non-activity context requires this flag.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", packName, null)
        })
    }

    fun isAndroid10OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Unlike the other checks, this one covers Android 10 itself and every release below it.
     */
    fun isAndroid10OrEarlier() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q

    fun isAndroid11OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun isAndroid12OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun isAndroid13OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun isAndroid14OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    fun showSettingsDialog(context: Context, packageName: String, message: String, title: String) {
        PermissionDialog.create(context).apply {
            setCancelable(true)
            setTitle(title)
            setMessage(message)
            setOkLabel(context.getString(R.string.to_setting))
            setOnOkListener {
                startAppDetailsSettings(packageName, context)
            }
        }.show()
    }

    fun showConfirmDialog(context: Context, message: String, title: String, callback: () -> Unit) {
        PermissionDialog.create(context).apply {
            setCancelable(true)
            setTitle(title)
            setMessage(message)
            // Unlike showSettingsDialog, no OK label is set here, and tapping OK runs only the
            // callback.
            setOnOkListener {
                callback.invoke()
            }
        }.show()
    }


}
