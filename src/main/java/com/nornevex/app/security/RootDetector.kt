package com.nornevex.app.security

import android.os.Build
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Best-effort root detection: known su binaries and root apps, Magisk/KernelSU
 * files, test-keys build tags and a live `su -c id` probe.
 */
object RootDetector {

    fun isRooted(): Boolean {
        // Checks short-circuit in order, so the su process probe runs only when every file and tag
        // check is negative.
        return checkSuPaths() || checkMagisk() || checkTestKeys() || checkSuExec()
    }

    private fun checkSuPaths(): Boolean {
        val SU_PATHS = arrayOf(
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/su/bin/su",
            "/system/app/Superuser.apk",
            "/system/app/SuperSU.apk",
            "/system/app/KingoUser.apk",
            "/system/app/RootAppDelete.apk",
        )
        return SU_PATHS.any { File(it).exists() }
    }

    private fun checkMagisk(): Boolean {
        val MAGISK_FILES = arrayOf(
            "/sbin/.magisk",
            "/data/adb/magisk",
            "/data/adb/ksu",
            "/data/adb/magisk.db",
            "/cache/.disable_magisk",
        )
        return MAGISK_FILES.any { File(it).exists() }
    }

    /** ro.build.tags containing "test-keys" is a weak root signal. */
    private fun checkTestKeys(): Boolean {
        return Build.TAGS?.contains("test-keys") == true
    }

    private fun checkSuExec(): Boolean {
        return runCatching {
            // exec throws when no su binary can be found; runCatching turns that into false.
            val process = Runtime.getRuntime().exec(arrayOf("su", "-c", "id"))
            // The wait is capped at 300 ms; a process still running then is stopped and counts as
            // false, otherwise the first output line decides.
            if (!process.waitFor(300, TimeUnit.MILLISECONDS)) {
                process.destroy()
                return@runCatching false
            }
            val output = process.inputStream.bufferedReader().readLine().orEmpty()
            process.destroy()
            // Only a uid=0 reply counts, so a denied or absent su gives false.
            output.contains("uid=0")
        }.getOrDefault(false)
    }
}
