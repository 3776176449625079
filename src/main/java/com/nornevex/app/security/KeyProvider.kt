package com.nornevex.app.security

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nornevex.app.data.remote.FirebaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The final key is composed of two parts:
 *   [ native part ] + [ encPart ]
 *
 *   - native part : returned by NativeKey.getSafe()
 *   - encPart     : fetched at runtime by prefetchAsync, otherwise taken from
 *                   FirebaseManager.dynamicEncPart()
 */
object KeyProvider {

    @Volatile private var prefetchStarted: Boolean = false

    // Runtime-fetched encPart stored here (volatile to be thread-safe)
    @Volatile private var secureEncPart: String? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val http = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Optional async prefetch for encPart.
     * Posts an integrity token to the URLs configured in Remote Config
     * ("enc_key_urls", else "enc_key_url") and keeps the first non-empty "enc_part".
     */
    fun prefetchAsync(context: Context) {
        // Only the first call starts a fetch. The flag is never reset, so a fetch that fails or
        // finds nothing is not retried while this object lives.
        if (prefetchStarted) return
        prefetchStarted = true

        scope.launch {
            val urls = try {
                val rc = FirebaseRemoteConfig.getInstance()
                val csv = rc.getString("enc_key_urls").trim()
                val list = if (csv.isNotBlank()) {
                    csv.split(',')
                        .map { it.trim() }
                        .filter { it.startsWith("http") }
                } else {
                    emptyList()
                }

                when {
                    list.isNotEmpty() -> list
                    else -> {
                        val single = rc.getString("enc_key_url").trim()
                        if (single.startsWith("http")) listOf(single) else emptyList()
                    }
                }
            } catch (_: Throwable) {
                emptyList()
            }
            if (urls.isEmpty()) return@launch
            try {
                // With no integrity token, no request is sent at all.
                val token = IntegrityTokenManager.getToken(context) ?: return@launch
                val form = FormBody.Builder().add("integrity_token", token).build()

                // URLs are tried in order. A non-2xx reply, empty body, bad JSON, false status or
                // empty enc_part moves on to the next one. The first usable enc_part stops the
                // loop.
                for (url in urls) {
                    try {
                        val req = Request.Builder().url(url).post(form).build()
                        val body = withContext(Dispatchers.IO) {
                            http.newCall(req).execute().use { resp ->
                                if (!resp.isSuccessful) return@use null
                                resp.body?.string()
                            }
                        } ?: continue

                        val obj = JSONObject(body)
                        if (obj.optBoolean("status")) {
                            val encPart = obj.optString("enc_part", "")
                            if (encPart.isNotEmpty()) {
                                secureEncPart = encPart
                                break
                            }
                        }
                    } catch (_: Throwable) {
                        // Try next URL
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Returns combined key = nativePart + encPart, or "" if the device is rooted or being debugged.
     */
    fun getFinalKey(): String {
        // Returns "" rather than a partial key, so callers never get the native part alone.
        if (RootDetector.isRooted() || AntiDebug.isDebugging()) return ""

        val native  = NativeKey.getSafe()
        // A fetched encPart always wins once set. Until then, or if the fetch failed, the Remote
        // Config fallback is used, and "" if that throws. The result can therefore change between
        // calls.
        val encPart = secureEncPart ?: runCatching { FirebaseManager.dynamicEncPart() }.getOrDefault("")
        return native + encPart
    }
}
