package com.nornevex.app.core.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records every uncaught exception (log and Crashlytics) before handing it to the handler that
 * was installed before, so the platform still ends the process as usual.
 */
object GlobalCrashHandler {

    private const val TAG = "GlobalCrashHandler"

    @Volatile private var installed = false

    fun install() {
        if (installed) return
        installed = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            // Reporting must never stop the crash from reaching the previous handler.
            runCatching {
                Log.e(TAG, "Uncaught exception in ${thread.name}", error)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
            previous?.uncaughtException(thread, error)
        }
    }
}
