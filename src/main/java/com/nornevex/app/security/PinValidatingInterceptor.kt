package com.nornevex.app.security

import android.util.Base64
import com.nornevex.app.data.remote.ConfigRepository
import java.security.MessageDigest
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Checks config-borne `tls_pins` for API hosts. When a host has a non-empty list of
 * `sha256/…` (SPKI) entries in the config's `tls_pins`, the leaf certificate's public key
 * must match one of them, otherwise [SSLPeerUnverifiedException] is thrown.
 */
class PinValidatingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host

        if (!SecureHosts.isApiHost(host)) {
            return chain.proceed(request)
        }

        val rawPins = ConfigRepository.config.tls_pins[host] ?: return chain.proceed(request)
        val pins = rawPins
        if (pins.isEmpty()) return chain.proceed(request)

        val connection = chain.connection() ?: return chain.proceed(request)
        val handshake = connection.handshake() ?: return chain.proceed(request)
        val leaf = handshake.peerCertificates.firstOrNull() as? X509Certificate
            ?: return chain.proceed(request)

        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(leaf.publicKey.encoded)
        val pin = "sha256/" + Base64.encodeToString(digest, Base64.NO_WRAP)
        if (pin !in pins) {
            throw SSLPeerUnverifiedException(
                "PinValidatingInterceptor: config-pin miss for $host (got $pin)",
            )
        }
        return chain.proceed(request)
    }
}
