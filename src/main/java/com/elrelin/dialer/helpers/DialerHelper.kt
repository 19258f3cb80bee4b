package com.elrelin.dialer.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.models.SpeedDial
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Dialer-level settings (one instance per process, see Context.getHelperInstance()): speed dials,
 * the SIM remembered per number, the selected settings option. Colours and the key-tone sound
 * are the shared app settings (Context.config), read and written through here.
 */
class DialerHelper private constructor(private val context: Context) {

    companion object {
        private const val PREFS = "DialerHelper"
        private const val SPEED_DIAL = "speed_dial"
        private const val CUSTOM_SIM = "custom_sim_"
        private const val SELECTED_OPTION = "selected_option"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DialerHelper? = null

        fun getInstance(context: Context): DialerHelper =
            instance ?: synchronized(this) {
                instance ?: DialerHelper(context.applicationContext).also { instance = it }
            }
    }

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    val textColor: Int get() = context.config.textColor
    val primaryColor: Int get() = context.config.primaryColor
    val backgroundColor: Int get() = context.config.backgroundColor

    var keyboardSound: String
        get() = context.config.keyboardSound
        set(value) {
            context.config.keyboardSound = value
        }

    var keyboardSoundEnabled: Boolean
        get() = context.config.keyboardSoundEnabled
        set(value) {
            context.config.keyboardSoundEnabled = value
        }

    /** The settings screen's option: the main screen's default tab (config.defaultTab). */
    var selectedOption: Int
        get() = context.config.defaultTab
        set(value) {
            context.config.defaultTab = value
        }

    /**
     * True when the app's notifications are blocked, so the incoming-call notification cannot be
     * seen and the call screen has to be opened instead.
     */
    fun isBlocked(): Boolean = !NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Remembers the SIM (account label) to call this number with; stored URI-encoded. */
    fun saveCustomSim(number: String, label: String) {
        prefs.edit().putString(CUSTOM_SIM + number, Uri.encode(label)).apply()
    }

    /** The remembered SIM label for the number (URI-encoded), or null. */
    fun getNameByNumber(number: String): String? = prefs.getString(CUSTOM_SIM + number, null)

    fun removeCustomSim(number: String) {
        prefs.edit().remove(CUSTOM_SIM + number).apply()
    }

    var speedDial: String
        get() = prefs.getString(SPEED_DIAL, "") ?: ""
        set(value) = prefs.edit().putString(SPEED_DIAL, value).apply()

    /** Speed-dial slots 1..9; slots never set come back empty. */
    fun getSpeedDialValues(): ArrayList<SpeedDial> {
        val stored: List<SpeedDial> = try {
            Gson().fromJson<List<SpeedDial>>(speedDial, object : TypeToken<List<SpeedDial>>() {}.type)
        } catch (e: Exception) {
            null
        } ?: emptyList()
        val values = ArrayList<SpeedDial>()
        for (i in 1..9) {
            values.add(stored.firstOrNull { it.id == i } ?: SpeedDial(i, "", ""))
        }
        return values
    }

    fun saveSpeedDials(values: List<SpeedDial>) {
        speedDial = Gson().toJson(values)
    }

    fun removeSpeedDials(ids: List<Int>) {
        saveSpeedDials(getSpeedDialValues().map { if (ids.contains(it.id)) SpeedDial(it.id, "", "") else it })
    }
}
