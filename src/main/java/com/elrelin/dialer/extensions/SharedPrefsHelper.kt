package com.elrelin.dialer.extensions

import android.content.Context
import android.content.SharedPreferences

/**
 * Wrapper over one private SharedPreferences file. init(context) must be called before putValue,
 * getValue or clearAll, which throw otherwise.
 */
class SharedPrefsHelper private constructor() {
    private var sharedPrefs: SharedPreferences? = null
    fun init(context: Context) {
        sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun containsKey(key: String?): Boolean {
        // Returns false before init instead of throwing.
        return sharedPrefs != null && sharedPrefs!!.contains(key)
    }

    fun <T> putValue(key: String?, value: T) {
        if (sharedPrefs == null) {
            throw RuntimeException("Please int Shared Preferences first!")
        } else {
            val editor: SharedPreferences.Editor = sharedPrefs!!.edit()
            // Only String, Boolean, Float, Int and Long are written. A null or any other type is
            // skipped, but apply() still runs.
            if (value is String == true)
                editor.putString(key, value as String?)
            else if (value is Boolean == true)
                editor.putBoolean(key, value as Boolean ?: false)
            else if (value is Float == true)
                editor.putFloat(key, (value as Float? ?: 0) as Float)
            else if (value is Int == true)
                editor.putInt(key, (value as Int? ?: 0) as Int)
            else if (value is Long == true)
                editor.putLong(key, (value as Long? ?: 0L) as Long)
            // apply() writes to disk asynchronously. The in-memory value is visible to reads at
            // once.
            editor.apply()
        }
    }

    /**
     * Missing keys give "", false, 0f, 0 or 0L. A class outside these five returns null.
     */
    fun <T> getValue(key: String?, anonymousClass: Class<T>): T? {
        if (sharedPrefs == null) {
            throw RuntimeException("Please int Shared Preferences first!")
        } else {
            if (anonymousClass == String::class.java) {
                val value =
                    sharedPrefs!!.getString(key, "") as T?
                return value
            } else if (anonymousClass == Boolean::class.javaPrimitiveType) {
                val value = java.lang.Boolean.valueOf(sharedPrefs!!.getBoolean(key, false)) as T
                return value
            } else if (anonymousClass == Float::class.javaPrimitiveType) {
                val value = java.lang.Float.valueOf(sharedPrefs!!.getFloat(key, 0.0f)) as T
                return value
            } else if (anonymousClass == Int::class.javaPrimitiveType) {
                val value = Integer.valueOf(sharedPrefs!!.getInt(key, 0)) as T
                return value
            } else if (anonymousClass == Long::class.javaPrimitiveType) {
                val value = sharedPrefs!!.getLong(key, 0L) as T
                return value
            }
            return null
        }
    }

    fun clearAll() {
        if (sharedPrefs == null) {
            throw RuntimeException("Please int Shared Preferences first!")
        } else {
            sharedPrefs!!.edit().clear().apply()
        }
    }

    companion object {
        private const val PREFS_NAME = "ColorDialerPrefs"

        private var instance: SharedPrefsHelper? = null
        /**
         * Created lazily on first call. The same instance holds the preferences set by init.
         */
        fun getInstance(): SharedPrefsHelper {
            if (instance == null) {
                instance = SharedPrefsHelper()
            }
            return instance!!
        }
    }
}
