package com.nornevex.app.security

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.nornevex.app.network.ApiConfig
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs outgoing API calls.
 *
 * Headers added:
 *   X-Dev-Id – persistent per-install device id
 *   X-Ts     – unix timestamp (seconds)
 *   X-Sig    – BASE64( HMAC-SHA256( secret, payload ) )
 *   X-Ver    – versionCode (informational, not part of HMAC)
 *
 * payload = METHOD + "|" + PATH + "?" + QUERY + "|" + TS
 *
 * Only requests to a known API host or to the host of the configured base URL
 * get signed; everything else passes through untouched.
 */
class HmacSigningInterceptor(private val context: Context) : Interceptor {

    /**
     * The HMAC key is the raw UTF-8 of feedKeySafe, the same string FeedDecryptor hashes for its
     * primary AES key. Under 8 characters, signing is turned off.
     */
    private val secretKey: SecretKeySpec? by lazy {
        val raw = NativeKey.getFeedKeySafe()
        if (raw.length < 8) null
        else SecretKeySpec(raw.toByteArray(Charsets.UTF_8), "HmacSHA256")
    }

    private val prefs: SharedPreferences by lazy { context.getSharedPreferences("nornevex_config", Context.MODE_PRIVATE) }
    /**
     * The id is made once and stored, so it stays the same across restarts. apply() writes it in
     * the background.
     */
    private val deviceId: String by lazy {
        prefs.getString("device_id", null) ?: run {
            val id = UUID.randomUUID().toString()
            prefs.edit().putString("device_id", id).apply()
            id
        }
    }
    private val versionCode: String by lazy {
        runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        }.getOrDefault("0")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        // Only sign requests going to a known API host or the configured API server.
        val apiHost = runCatching {
            ApiConfig.baseUrl().trim().removePrefix("https://").removePrefix("http://")
                .substringBefore('/').substringBefore(':').lowercase()
        }.getOrNull()?.takeIf { it.isNotBlank() }

        val req_host = req.url.host
        val isApi = SecureHosts.isApiHost(req_host) ||
            (apiHost != null && req_host.lowercase() == apiHost)
        if (!isApi) return chain.proceed(req)

        // Without a key, API requests go out unsigned instead of failing.
        val key = secretKey ?: return chain.proceed(req)

        val ts      = (System.currentTimeMillis() / 1000L).toString()
        val method  = req.method
        val path    = req.url.encodedPath
        val query   = req.url.encodedQuery?.let { "?$it" } ?: ""   // keep raw encoding
        // The path and query stay in their raw encoded form, e.g. "GET|/v1/feed?x=1|1700000000".
        // Re-encoding them would change the signature.
        val payload = "$method|$path$query|$ts"

        val sig: String = try {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(key)
            Base64.encodeToString(
                mac.doFinal(payload.toByteArray(Charsets.UTF_8)),
                Base64.NO_WRAP,
            )
        } catch (_: Throwable) {
            // HMAC failure should not block requests
            return chain.proceed(req)
        }

        // header() replaces any existing value, so a request passed in again carries fresh values,
        // not duplicates.
        val signed = req.newBuilder()
            .header("X-Dev-Id", deviceId)
            .header("X-Ts",  ts)
            .header("X-Sig", sig)
            .header("X-Ver", versionCode)
            .build()

        return chain.proceed(signed)
    }
}
