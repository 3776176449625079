package com.nornevex.app.security

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * OkHttp interceptor for API hosts ([SecureHosts.isApiHost]).
 *
 * Request side: adds `X-ECDH-Client-Pub` (the current ephemeral public key)
 * and `X-ECDH-Session` (a per-install random ID used as HKDF salt).
 *
 * Response side: if the response carries `X-ECDH-Server-Pub`, `X-ECDH-Nonce`
 * and `X-ECDH-Sig`, the body's signature is verified and the body is decrypted
 * and replaced by the plaintext JSON. If verification or decryption fails, the
 * body is replaced by an empty one. Otherwise the response passes through.
 */
class ResponseDecryptInterceptor(private val context: Context) : Interceptor {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("nornevex_config", Context.MODE_PRIVATE)
    }

    /** Per-install random session ID, used as HKDF salt. */
    private val sessionId: String by lazy {
        prefs.getString("ecdh_session_id", null) ?: run {
            val uuid = UUID.randomUUID().toString()
            prefs.edit().putString("ecdh_session_id", uuid).apply()
            uuid
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host

        // Only touch requests that target an API host, so other bodies stay untouched.
        if (!SecureHosts.isApiHost(host)) {
            return chain.proceed(request)
        }

        val withPub = request.newBuilder()
            .header("X-ECDH-Client-Pub", ResponseCrypto.currentPubBase64())
            .header("X-ECDH-Session", sessionId)
            .build()

        val response = chain.proceed(withPub)

        // Without the ECDH response headers, pass through unchanged.
        val serverPub = response.header("X-ECDH-Server-Pub") ?: return response
        val nonce = response.header("X-ECDH-Nonce") ?: return response
        val sig = response.header("X-ECDH-Sig") ?: return response

        val body = response.body ?: return response
        val bodyString = try { body.string() } catch (_: Throwable) { return response }

        // Verify the signature before trusting anything about the body.
        val signingKey = prefs.getString("server_signing_pubkey_x509", null)
        if (!ResponseCrypto.verifySignature(bodyString, sig, signingKey)) {
            // Return an empty body so unverified data is never passed on.
            return response.newBuilder()
                .body("".toResponseBody("application/json".toMediaTypeOrNull()))
                .build()
        }

        val plaintext = ResponseCrypto.decryptGcm(
            serverPubBase64 = serverPub,
            sessionSalt = sessionId.toByteArray(),
            nonceB64 = nonce,
            ciphertextB64 = bodyString,
        ) ?: return response.newBuilder()
            .body("".toResponseBody("application/json".toMediaTypeOrNull()))
            .build()

        return response.newBuilder()
            .body(plaintext.toByteArray().toResponseBody("application/json".toMediaTypeOrNull()))
            .build()
    }
}
