/*
 * Provides a random UUID kept in shared preferences, so the same id survives new instances and
 * restarts, and caches it per instance after the first read.
 */
package com.elrelin.dialer.helpers

import android.content.Context
import java.util.UUID

class UniqueDeviceIdProvider(private val context: Context) {

    companion object {
        private const val prefKey = "PREF_UNIQUE_DEVICE_ID"
    }

    private var deviceId: String? = null

    @Synchronized
    fun getDeviceId(): String {
        // Callers make a new instance each time, so the lock is taken on the class as well.
        synchronized(UniqueDeviceIdProvider::class.java) {
        if (deviceId == null) {
            val preferences = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
            deviceId = preferences.getString(prefKey, null)
            // A missing or empty stored value triggers a new id; apply writes asynchronously while
            // the cached value is returned at once.
            if (deviceId.isNullOrEmpty()) {
                deviceId = UUID.randomUUID().toString()
                val editor = preferences.edit()
                editor.putString(prefKey, deviceId)
                editor.apply()
            }
        }
        }
        return deviceId!!
    }
}
