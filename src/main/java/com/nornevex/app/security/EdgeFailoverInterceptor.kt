package com.nornevex.app.security

import com.nornevex.app.data.remote.FirebaseManager
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request for the config's API host again to its backup host (api_backup_url) when the
 * first attempt fails to connect or answers with a server error. Other hosts pass through.
 */
class EdgeFailoverInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backupUrl = backupFor(request.url) ?: return chain.proceed(request)
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            return chain.proceed(request.newBuilder().url(backupUrl).build())
        }
        if (response.code < 500) return response
        response.close()
        return chain.proceed(request.newBuilder().url(backupUrl).build())
    }

    /** The same URL on the backup host, or null when the URL is not on the primary API host. */
    private fun backupFor(url: HttpUrl): HttpUrl? {
        val primary = FirebaseManager.apiBaseUrl().trim().toHttpUrlOrNull() ?: return null
        val backup = FirebaseManager.apiBackupUrl().trim().toHttpUrlOrNull() ?: return null
        if (url.host != primary.host || url.port != primary.port) return null
        if (backup.host == primary.host && backup.port == primary.port) return null
        return url.newBuilder().scheme(backup.scheme).host(backup.host).port(backup.port).build()
    }
}
