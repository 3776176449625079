// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// here serves: what would be sent with a crash report goes to the log (tag FirebaseCrashlytics).
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        Log.i(TAG, "collection enabled: $enabled")
    }

    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "key $key = $value")
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "recorded exception", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
