/*
 * Sets the Remote Config minimum fetch interval to 3600 seconds, one hour, so values fetched
 * within that time are reused.
 */
package com.elrelin.dialer.activities

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsInit : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(3600)
    }
}
