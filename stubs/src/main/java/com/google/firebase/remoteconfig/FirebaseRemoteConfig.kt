// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// here serves. Its server is a java.util.Properties file named by the system property
// remoteconfig.file: fetchAndActivate reads that file on every call and its values become the
// active ones. Active values win over the defaults given to setDefaultsAsync, and a key found in
// neither reads as Firebase's own default ("").
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Properties

class FirebaseRemoteConfig private constructor() {

    // Each is replaced whole, never changed in place, so readers on any thread see a whole map.
    @Volatile private var defaults: Map<String, String> = emptyMap()
    @Volatile private var active: Map<String, String> = emptyMap()

    // The minimum fetch interval is not applied: the file is local, so there is no server quota
    // to protect, and a run that edits the file between fetches sees the change.
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> =
        Tasks.forResult(null)

    // Like Firebase, values are kept as strings whatever their type.
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults = defaults.mapValues { it.value.toString() }
        return Tasks.forResult(null)
    }

    /**
     * Fetches the file and activates its values. The result is true when this call changed the
     * active values. With no remoteconfig.file the server has no parameters, so nothing is active;
     * a file that cannot be read fails the task, like an unreachable server, and keeps the values
     * active before.
     */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = try {
            readServerValues()
        } catch (e: IOException) {
            return Tasks.forException(e)
        }
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    private fun readServerValues(): Map<String, String> {
        val path = System.getProperty("remoteconfig.file") ?: return emptyMap()
        val props = Properties()
        InputStreamReader(FileInputStream(path), Charsets.UTF_8).use { props.load(it) }
        return props.stringPropertyNames().associateWith { props.getProperty(it) }
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
