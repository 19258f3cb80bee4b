package com.elrelin.dialer

import android.app.role.RoleManager
import com.elrelin.dialer.extensions.AppPreferences
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A returning user: the intro and the language pick are done, the app holds the dialer role, and the first
 * run granted [permissions].
 */
fun returningUser(vararg permissions: String) {
    val app = RuntimeEnvironment.getApplication()
    AppPreferences.intro = true
    AppPreferences.selectedLanguage = true
    shadowOf(app.getSystemService(RoleManager::class.java)).apply {
        addAvailableRole(RoleManager.ROLE_DIALER)
        addHeldRole(RoleManager.ROLE_DIALER)
    }
    shadowOf(app).grantPermissions(*permissions)
}
