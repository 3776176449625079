package com.nornevex.app.data.remote

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.nornevex.app.MyApp
import com.nornevex.app.data.model.AppConfig
import com.nornevex.app.security.FeedDecryptInterceptor
import com.nornevex.app.security.NativeKey
import com.nornevex.app.security.Obfuscated
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.tasks.await
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Config sources:
 *  1. Embedded CDN JSON URLs, then the JSON URLs listed in Remote Config
 *  2. The API base/backup URLs from Remote Config, if they differ from the current ones
 *  3. Last cached config in SharedPreferences (loaded by [init])
 *
 * Everything parsed into one AppConfig.Config model.
 */
object ConfigRepository {

    /**
     * Stays null until init runs, so a fetch before init still applies a config but skips writing
     * the cache.
     */
    private var prefs: SharedPreferences? = null

    /**
     * Starts as an empty default config and is only ever replaced whole, by init or fetch, never
     * edited field by field.
     */
    var config: AppConfig.Config = AppConfig.Config()
        private set

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        // Decrypts feed responses before they are parsed.
        .addInterceptor(FeedDecryptInterceptor())
        .build()

    private val FALLBACK_CONFIG_URLS: List<String>
        get() {
            val k = Obfuscated.configKey
            val org = Obfuscated.activeConfigOrg
            val mirrorOrg = Obfuscated.activeConfigMirrorOrg
            return listOf(
                "https://cdn.jsdelivr.net/gh/" + org + "@main/" + k,
                "https://fastly.jsdelivr.net/gh/" + org + "@main/" + k,
                "https://gcore.jsdelivr.net/gh/" + org + "@main/" + k,
                "https://cdn.statically.io/gh/" + org + "/main/" + k,
                "https://raw.githubusercontent.com/" + org + "/main/" + k,
                "https://raw.githubusercontent.com/" + mirrorOrg + "/main/" + k,
            )
        }

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("khelfy_config_cache", Context.MODE_PRIVATE)
        // Load the last cached config
        prefs?.getString("config_json", null)?.let { json ->
            try {
                // Unparsable JSON or a status of false leaves the default config in place, and any
                // error is dropped.
                Gson().fromJson(json, AppConfig::class.java)
                    ?.takeIf { it.status }
                    ?.config
                    ?.let { config = repairDeadHosts(it) }
            } catch (_: Exception) {
            }
        }
    }

    /** Read a string param from Firebase Remote Config, safely. */
    private fun frcString(key: String): String =
        runCatching { MyApp.remoteConfig.getString(key).trim() }.getOrDefault("")

    /**
     * If the config's API URLs contain one of its dead hosts, swap them for the
     * Remote Config values, or the built-in primary/backup URLs when those are blank.
     */
    private fun repairDeadHosts(cfg: AppConfig.Config): AppConfig.Config {
        // Blank entries are removed because contains("") is true for every URL and would mark both
        // URLs dead.
        val dead = cfg.dead_hosts.map { it.trim() }.filter { it.isNotEmpty() }
        if (dead.isEmpty()) return cfg
        // This is a plain substring test, so an entry matches any URL whose text contains it.
        val apiDead = dead.any { h -> cfg.api_base_url.contains(h) }
        val backupDead = dead.any { h -> cfg.api_backup_url.contains(h) }
        if (!apiDead && !backupDead) return cfg
        val newApi = if (apiDead) {
            frcString("api_base_url").ifBlank { Obfuscated.primaryUrl }
        } else cfg.api_base_url
        val newBackup = if (backupDead) {
            frcString("api_backup_url").ifBlank { Obfuscated.backupUrl }
        } else cfg.api_backup_url
        return cfg.copy(api_base_url = newApi, api_backup_url = newBackup)
    }

    /** Try all sources; returns true if a fresh config was applied. */
    suspend fun fetch(): Boolean = withContext(Dispatchers.IO) {
        // 1) Refresh Remote Config values, waiting at most 6 s
        try {
            // A timeout gives null and failures are ignored; the reads below then use whatever
            // values were last activated.
            withTimeoutOrNull(6_000) { MyApp.remoteConfig.fetchAndActivate().await() }
        } catch (_: Exception) {
        }

        val frc = MyApp.remoteConfig

        val key = NativeKey.getConfigKeySafe()
        // The value may list several URLs separated by newlines or commas; entries not starting
        // with "http" are dropped.
        val configUrlField = frc.getString(key).trim()
        val configUrlList = if (configUrlField.isBlank()) emptyList() else {
            configUrlField.split('\n', ',').map { it.trim() }.filter { it.startsWith("http") }
        }

        // Build ordered URL list: embedded fallbacks first, then RC-provided URLs
        val candidates = (FALLBACK_CONFIG_URLS + configUrlList).distinct()

        for (url in candidates) {
            try {
                val req = Request.Builder().url(url)
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build()
                val resp = client.newCall(req).execute()
                if (!resp.isSuccessful) {
                    resp.close()
                    continue
                }
                val body = resp.body?.string() ?: continue
                // Gson returns null for an empty body, so this moves on to the next URL instead of
                // failing.
                val parsed = Gson().fromJson(body, AppConfig::class.java) ?: continue
                if (!parsed.status) continue

                config = repairDeadHosts(parsed.config)
                // Stores the raw body, not the repaired config, so init repairs dead hosts again
                // against the Remote Config values current at load time.
                prefs?.edit()?.putString("config_json", body)?.apply()
                return@withContext true
            } catch (_: Exception) {
                continue
            }
        }

        // Backup source: if Remote Config holds a different API base URL, switch
        // the current config to the Remote Config base/backup URLs.
        val rcBase = frcString("api_base_url")
        val cur = config.api_base_url
        // Trailing slashes are ignored, so "base/" and "base" count as the same URL and cause no
        // switch.
        if (rcBase.startsWith("http") && rcBase.trimEnd('/') != cur.trimEnd('/')) {
            val rcBackup = frcString("api_backup_url")
            config = config.copy(
                api_base_url = rcBase,
                api_backup_url = if (rcBackup.startsWith("http")) rcBackup else config.api_backup_url
            )
            // Reports success, but nothing is written to the cache, so this switch is lost on
            // restart unless a fetch succeeds.
            return@withContext true
        }

        false
    }

    fun hasUsableConfig(): Boolean = config.api_base_url.isNotBlank()
}
