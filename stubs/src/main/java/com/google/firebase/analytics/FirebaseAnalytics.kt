// Stands in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
// here serves: events go to the log (tag FirebaseAnalytics) instead of Google's servers.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, if (params == null) "event $name" else "event $name $params")
    }

    /** Event names as Firebase defines them. */
    object Event {
        const val APP_OPEN = "app_open"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
