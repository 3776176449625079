package com.nornevex.app.security

import android.content.Context
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Builds OkHttp clients for our backend hosts.
 *
 * Interceptor order:
 *   1. [preHostRewrite] interceptors supplied by the caller
 *   2. HttpLoggingInterceptor (NONE)
 *   3. [HmacSigningInterceptor]     — outbound request signing
 *   4. [ResponseDecryptInterceptor] — response decryption
 *   5. [EdgeFailoverInterceptor]    — host failover
 *   6. [FeedDecryptInterceptor]     — feed body decryption
 *   7. [PinValidatingInterceptor]   — network interceptor
 *
 * Certificate pinning is added through [TlsPinning.apply] when enabled.
 */
object SecureHttpClientFactory {

    fun forOurHosts(
        context: Context,
        /**
         * Optional interceptors inserted BEFORE the built-in logging/signing/decrypt chain.
         */
        preHostRewrite: List<Interceptor> = emptyList()
    ): OkHttpClient.Builder {
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            // Level NONE — stream URLs and secrets must never be logged.
            setLevel(HttpLoggingInterceptor.Level.NONE)
        }

        val builder: OkHttpClient.Builder = OkHttpClient.Builder()

        // Caller-supplied interceptors run first
        preHostRewrite.forEach { builder.addInterceptor(it) }

        // Logging and request signing
        builder
            .addInterceptor(logging)
            .addInterceptor(HmacSigningInterceptor(context))

        // Response decryption and failover. OkHttp application interceptors run
        // in insertion order, so the order below matters.
        builder
            .addInterceptor(ResponseDecryptInterceptor(context))
            .addInterceptor(EdgeFailoverInterceptor())
            .addInterceptor(FeedDecryptInterceptor())
            .addNetworkInterceptor(PinValidatingInterceptor())

        // Applied last, and may leave the builder unchanged when pinning is switched off.
        TlsPinning.apply(builder, context)

        // Returned unbuilt so callers can add timeouts or more interceptors before build().
        return builder
    }
}
