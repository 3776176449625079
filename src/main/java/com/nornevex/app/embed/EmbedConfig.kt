package com.nornevex.app.embed

import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.gson.Gson
import com.nornevex.app.network.ApiConfig

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Loads `embed_config.json` (ad host blocks, per-site rules, GA config): a cached
 * copy from SharedPreferences is applied immediately, and a remote refresh runs in
 * the background, updating the in-memory value and caching the raw JSON.
 */
object EmbedConfig {

    private const val TAG = "EmbedConfig"
    private const val PREFS = "embed_config"
    private const val KEY_JSON = "json"

    val DEFAULT_CONFIG_URL: String
        get() = ApiConfig.baseUrl().trimEnd('/') + "/embed_config.json"

    private val gson = Gson()

    @Volatile
    private var data: EmbedConfigData = EmbedConfigData()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Parse [json] into [EmbedConfigData], replacing the in-memory value.
     * Parse failures leave the current value in place.
     */
    fun applyJson(json: String) {
        // Malformed JSON is caught, and a null parse result skips the update.
        runCatching { gson.fromJson(json, EmbedConfigData::class.java) }
            .getOrNull()
            ?.let {
                data = it
                // The config and the ad hosts are two separate writes, so a reader may briefly see
                // one without the other.
                AdBlocker.setExtraHosts(it.adHosts)
            }
    }

    /**
     * Load config: synchronously apply any cached JSON, then kick off a background
     * network refresh that updates both this object and the cache. Never throws —
     * fetch/parse failures just leave the last-known config in place.
     */
    fun init(context: Context, configUrl: String = DEFAULT_CONFIG_URL) {
        // Cached JSON is applied synchronously, so rules exist before the network returns.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_JSON, null)
            ?.let { applyJson(it) }
        // The callback outlives this call, so it holds the application context rather than the
        // caller's.
        refresh(context.applicationContext, configUrl)
    }

    private fun refresh(context: Context, configUrl: String) {
        if (configUrl.isBlank()) return
        val request = try {
            // OkHttp rejects malformed or non-http(s) URLs with IllegalArgumentException; it is
            // caught so init never throws.
            Request.Builder().url(configUrl).build()
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "config refresh skipped — bad url: ${e.message}")
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "config refresh failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { resp ->
                    val json = resp.body?.string()
                    // Only successful, non-blank bodies replace the in-memory config and the
                    // cache, so error pages never overwrite them.
                    if (resp.isSuccessful && !json.isNullOrBlank()) {
                        applyJson(json)
                        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                            .edit().putString(KEY_JSON, json).apply()
                    }
                }
            }
        })
    }

    /** GA API secret from the config, or null when missing or blank. */
    val gaApiSecret: String?
        get() = data.gaHub?.apiSecret?.takeIf { it.isNotBlank() }

    /** GA measurement id from the config, or null when missing or blank. */
    val gaMeasurementId: String?
        get() = data.gaHub?.measurementId?.takeIf { it.isNotBlank() }

    /**
     * Resolve the per-site interception mode for [url] by matching the host against
     * each configured rule key. Unmatched hosts (or rules with a blank mode) fall
     * back to `"auto"`.
     */
    fun modeFor(url: String): String {
        val host = runCatching { Uri.parse(url.substringBefore("|")).host.orEmpty() }
            .getOrDefault("").lowercase()
        if (host.isBlank()) return "auto"
        for ((domain, rule) in data.rules) {
            val mode = rule.mode
            if (mode.isNullOrBlank()) continue
            // Substring match in map iteration order; the first hit wins, so the key "example.com"
            // also matches "cdn.example.com".
            if (host.contains(domain.lowercase())) return mode
        }
        return "auto"
    }
}
