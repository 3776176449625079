package com.nornevex.app.security

import com.nornevex.app.data.remote.ConfigRepository
import java.net.URI

/**
 * Single source of truth for "is this URL one of our backend hosts?".
 *
 * The backend hostnames come from [com.nornevex.app.data.remote.ConfigRepository]
 * (remote config). A hardcoded fallback is used only when the config yields no
 * usable hosts.
 *
 * [isFeedUrl] matches on ANY known host in the currently cached remote config,
 * not just the two URL slots. The set is computed at the moment of the call.
 */
object SecureHosts {

    private fun normalizeHost(value: String): String {
        return value.trim()
            .removePrefix("https://")
            .removePrefix("http://")
            .substringBefore('/')
            .trim()
    }

    private fun hardcodedBackupEdge(): String {
        return Obfuscated.backupHost
    }

    private fun hardcodedHosts(): Set<String> {
        return setOf(
            Obfuscated.primaryHost,
            Obfuscated.backupHost
        )
    }

    /** The backup edge hostname — remote config value if not blank, hardcoded
     *  fallback otherwise. */
    val backupEdge: String
        get() {
            val cfg = ConfigRepository.config
            // A blank config value, not only a missing one, falls back to the hardcoded host.
            return cfg.backup_edge.ifBlank { hardcodedBackupEdge() }
        }

    val apiHosts: Set<String>
        get() {
            // Config is read on every access, so updated remote config takes effect without a
            // restart.
            val cfg = ConfigRepository.config
            val slots = listOf(
                normalizeHost(cfg.api_base_url),
                normalizeHost(cfg.api_backup_url)
            )
            // Bad tokens are dropped, not repaired, so a host inside a malformed entry is lost.
            val parsedRaw = cfg.secure_hosts
                .map { it.trim() }
                .filter { token ->
                    // Strict filter: drop empty tokens and leftovers of a
                    // badly split JSON array.
                    token.isNotEmpty() &&
                    !token.contains('[') && // JSON array artifact
                    !token.contains('"') && // quote artifact
                    !token.contains(',') // split error artifact
                }
                .plus(slots)
                .filter { it.isNotBlank() }
                .toSet()
            // Hardcoded hosts apply only when the secure_hosts list and both URL slots are all
            // blank.
            if (parsedRaw.isNotEmpty()) return parsedRaw.map { it.trim() }.filter { it.isNotBlank() }.toSet()
            return hardcodedHosts().map { it.trim() }.filter { it.isNotBlank() }.toSet()
        }

    val defaultBaseUrl: String
        get() = Obfuscated.primaryUrl

    val defaultBackupUrl: String
        get() = Obfuscated.backupUrl

    val primaryOrigin: String
        get() {
            val cfg = ConfigRepository.config
            return cfg.primary_origin.ifBlank { hardcodedPrimaryOrigin() }
        }

    private fun hardcodedPrimaryOrigin(): String {
        return Obfuscated.primaryHost
    }

    fun isApiHost(host: String): Boolean {
        // Exact, case-sensitive match, with no lowercasing or subdomain matching unlike isFeedUrl.
        return host in apiHosts
    }

    fun isFeedUrl(url: String): Boolean {
        // Unparseable URLs and ones with no host, such as relative paths, are never feed URLs.
        val uri = runCatching { URI(url.trim()) }.getOrNull() ?: return false
        val urlHost = uri.host?.lowercase() ?: return false
        val authority = if (uri.port != -1) "$urlHost:${uri.port}" else urlHost
        return apiHosts.any { host ->
            val known = host.trim().lowercase()
            known.isNotBlank() &&
                (known == urlHost || known == authority || urlHost.endsWith(".$known"))
        }
    }
}
