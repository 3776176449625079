// Stands in for Firebase Remote Config's settings (com.google.firebase:firebase-config), which no
// registry here serves. FirebaseRemoteConfig takes it but does not throttle fetches (see there).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        // Firebase's default: 12 hours.
        private var minimumFetchIntervalInSeconds = 12 * 3600L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply {
            require(seconds >= 0) { "Minimum interval between fetches has to be a non-negative number." }
            minimumFetchIntervalInSeconds = seconds
        }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
