package com.nornevex.app.core.network

import android.content.Context
import com.nornevex.app.R
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/** The root certificates the app ships in res/raw, trusted beside the platform's own. */
private val BUNDLED_ROOTS = intArrayOf(
    R.raw.isrg_root_x1,
    R.raw.gts_root_r1,
    R.raw.gts_root_r4,
    R.raw.amazon_root_ca1,
    R.raw.digicert_global_root_g3,
    R.raw.starfield_root_g2,
)

private fun trustManager(keyStore: KeyStore?): X509TrustManager =
    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(keyStore) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()

/**
 * Makes [builder] trust the bundled root certificates as well as the platform's, so a device
 * whose store lacks one of them still reaches our hosts. On any failure the builder is returned
 * unchanged and keeps the platform's trust.
 */
fun trustAnchorsSafe(builder: OkHttpClient.Builder, context: Context): OkHttpClient.Builder = try {
    val factory = CertificateFactory.getInstance("X.509")
    val bundledStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
    BUNDLED_ROOTS.forEachIndexed { i, id ->
        context.resources.openRawResource(id).use {
            bundledStore.setCertificateEntry("root$i", factory.generateCertificate(it))
        }
    }
    val platform = trustManager(null)
    val bundled = trustManager(bundledStore)
    val combined = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
            platform.checkClientTrusted(chain, authType)

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            try {
                platform.checkServerTrusted(chain, authType)
            } catch (e: CertificateException) {
                bundled.checkServerTrusted(chain, authType)
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> =
            platform.acceptedIssuers + bundled.acceptedIssuers
    }
    val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(combined), null) }
    builder.sslSocketFactory(ssl.socketFactory, combined)
} catch (_: Exception) {
    builder
}
