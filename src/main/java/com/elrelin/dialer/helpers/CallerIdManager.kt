package com.elrelin.dialer.helpers

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.models.CollectCodeConfig
import com.elrelin.dialer.models.User
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Caller-ID identity of this device: the user's name (set on the identity screen), the device's
 * own line number (readable once READ_PHONE_NUMBERS is granted) and the report device id.
 * Kept on the device only (prefs file "caller_id").
 */
object CallerIdManager {
    private const val PREFS = "caller_id"
    private const val KEY_NUMBER = "own_number"
    private const val KEY_COLLECT_VERSION = "collect_version"

    @Volatile
    var user: User? = null
        private set

    /** Reads the own number (when permitted) and builds the caller-ID user. */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun init(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var number = prefs.getString(KEY_NUMBER, "") ?: ""
        val granted = listOf(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (granted) {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val line = tm.line1Number
                if (!line.isNullOrEmpty()) {
                    number = line
                    prefs.edit().putString(KEY_NUMBER, number).apply()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val name = context.config.userName
        val now = System.currentTimeMillis()
        user = User(name, number, UniqueDeviceIdProvider(context).getDeviceId(), user?.createAt ?: now, now)
    }

    /**
     * code is the remote JSON {"version": n, "codes": [calling codes]}. A version newer than the
     * one handled before is recorded; callback gets whether this device's number belongs to one
     * of the listed calling codes (false for an empty or unreadable config).
     */
    fun collect(activity: Activity, code: String, callback: (Boolean) -> Unit) {
        val config = try {
            Gson().fromJson(code, CollectCodeConfig::class.java)
        } catch (e: Exception) {
            null
        }
        if (config == null || config.codes.isEmpty()) {
            callback(false)
            return
        }
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (config.version > prefs.getInt(KEY_COLLECT_VERSION, 0)) {
            prefs.edit().putInt(KEY_COLLECT_VERSION, config.version).apply()
        }
        if (user == null) init(activity)
        val number = user?.number ?: ""
        val callingCode = try {
            if (number.startsWith("+")) PhoneNumberUtil.getInstance().parse(number, null).countryCode else 0
        } catch (e: Exception) {
            0
        }
        callback(callingCode != 0 && config.codes.contains(callingCode))
    }
}
