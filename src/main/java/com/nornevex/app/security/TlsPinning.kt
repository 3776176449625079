package com.nornevex.app.security

import android.content.Context
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/**
 * Centralised certificate pinning.
 *
 * Pinning can be switched off through a boolean kill switch stored in
 * SharedPreferences, so the state persists across app launches.
 */
object TlsPinning {

    private const val KILL_KEY = "tls_pin_disabled"
    private const val PREFS = "nornevex_config"

    /**
     * Built once per process and shared by every client.
     */
    private val pinner: CertificatePinner by lazy {
        buildDefaultPinner()
    }

    private fun buildDefaultPinner(): CertificatePinner {
        // Empty pinner — no pins are configured.
        return CertificatePinner.Builder().build()
    }

    fun apply(builder: OkHttpClient.Builder, context: Context): OkHttpClient.Builder {
        // Preferences are read on each call, so toggling the switch affects only clients built
        // afterwards.
        return if (isEnabled(context)) builder.certificatePinner(pinner) else builder
    }

    fun isEnabled(context: Context): Boolean =
        !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KILL_KEY, false)
}
