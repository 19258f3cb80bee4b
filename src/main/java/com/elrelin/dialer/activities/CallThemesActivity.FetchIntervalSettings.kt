package com.elrelin.dialer.activities

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

// Remote config settings block: fetch at most once per hour.
internal object FetchIntervalSettings : Function1<FirebaseRemoteConfigSettings.Builder, Unit> {
    fun configureFetchInterval(builder: FirebaseRemoteConfigSettings.Builder) {
        // 3600 seconds is 60 × 60; earlier fetches reuse cached values.
        builder.minimumFetchIntervalInSeconds = 3600L
    }

    /**
     * Lets this object serve directly as the settings builder lambda.
     */
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        configureFetchInterval(builder)
    }
}
