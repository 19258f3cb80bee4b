/*
 * Wraps one private SharedPreferences file behind a lazily created singleton that must be given a
 * Context through init before use. Writes pick the typed Editor put call from the value's runtime
 * type, and reads pick the typed getter from the requested class, so a key must be read with the
 * class it was written with.
 */
package com.elrelin.dialer.extensions

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsHelper private constructor() {
    private var sharedPrefs: SharedPreferences? = null
    fun init(context: Context) {
        sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun containsKey(key: String?): Boolean {
        // Returns false rather than throwing when init has not run.
        return sharedPrefs != null && sharedPrefs!!.contains(key)
    }

    fun <T> putValue(key: String?, value: T) {
        if (sharedPrefs == null) {
            throw RuntimeException("Please int Shared Preferences first!")
        } else {
            // A value of any other type, or null, matches no branch, so apply commits an empty
            // edit and the key keeps its old value.
            val editor: SharedPreferences.Editor = sharedPrefs!!.edit()
            if (value is String)
                editor.putString(key, value)
            else if (value is Boolean)
                editor.putBoolean(key, value)
            else if (value is Float)
                editor.putFloat(key, value)
            else if (value is Int)
                editor.putInt(key, value)
            else if (value is Long)
                editor.putLong(key, value)
            editor.apply()
        }
    }

    /**
     * An absent key returns the type's default: getValue("k", Int::class.java) gives 0, and a
     * String gives empty. Kotlin's Boolean::class.java is the primitive class, so those branches
     * match; any other class returns null.
     */
    fun <T> getValue(key: String?, type: Class<T>): T? {
        if (sharedPrefs == null) {
            throw RuntimeException("Please int Shared Preferences first!")
        } else {
            if (type == String::class.java) {
                return sharedPrefs!!.getString(key, "") as T?
            } else if (type == Boolean::class.javaPrimitiveType) {
                return java.lang.Boolean.valueOf(sharedPrefs!!.getBoolean(key, false)) as T
            } else if (type == Float::class.javaPrimitiveType) {
                return java.lang.Float.valueOf(sharedPrefs!!.getFloat(key, 0.0f)) as T
            } else if (type == Int::class.javaPrimitiveType) {
                return Integer.valueOf(sharedPrefs!!.getInt(key, 0)) as T
            } else if (type == Long::class.javaPrimitiveType) {
                return sharedPrefs!!.getLong(key, 0L) as T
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
        fun getInstance(): SharedPrefsHelper {
            if (instance == null) {
                instance = SharedPrefsHelper()
            }
            return instance!!
        }
    }
}
