package com.nornevex.app.network

import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.security.SecureHosts

/** The API root that the Retrofit clients and the hand-built API URLs start from. */
object ApiConfig {

    /**
     * Used only while neither the config nor the built-in primary URL gives a root (a first
     * start before any config arrived, in a build without the native key). Retrofit rejects a
     * blank base URL, and clients built this early keep theirs for the whole process, so the
     * root of this machine stands in: a run serves the API there.
     */
    private const val UNCONFIGURED = "http://localhost/"

    /** The current config's api_base_url, else the built-in primary URL, with a trailing '/'. */
    fun baseUrl(): String {
        val url = ConfigRepository.config.api_base_url.trim()
            .ifBlank { SecureHosts.defaultBaseUrl.trim() }
            .ifBlank { return UNCONFIGURED }
        return if (url.endsWith("/")) url else "$url/"
    }
}
