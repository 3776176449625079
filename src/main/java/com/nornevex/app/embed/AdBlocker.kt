package com.nornevex.app.embed

import android.webkit.WebResourceResponse

import java.io.ByteArrayInputStream

/**
 * Blocks ad / tracker URLs from embed pages by substring match against a
 * built-in list and a config-supplied list of hosts.
 */
object AdBlocker {

    private val BUILT_IN = listOf(
        "doubleclick", "googlesyndication", "google-analytics", "googletagmanager",
        "histats.com", "amung.us", "popads", "popcash", "propellerads",
        "adsterra", "aclib", "exoclick", "juicyads", "hilltopads",
        "onclicka.com", "taboola", "outbrain", "awistats",
        "popmonetizer", "/ads/", "popunder", "clickadu",
    )

    /**
     * Volatile because the list is replaced from the OkHttp callback thread while isAd may run on
     * other threads.
     */
    @Volatile private var extraHosts: List<String> = emptyList()

    /** An empty, content-less response used to silently swallow blocked requests. */
    fun blockedResponse(): WebResourceResponse =
        WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))

    /** True when [url] matches a built-in ad host/path or a config-supplied host. */
    fun isAd(url: String): Boolean {
        // Matching is case-insensitive substring search over the whole URL, so path and query text
        // can also trigger a block.
        val u = url.lowercase()
        for (h in BUILT_IN) if (u.contains(h)) return true
        for (h in extraHosts) if (h.isNotBlank() && u.contains(h)) return true
        return false
    }

    /** Install the config-fetched ad host block-list (used in addition to built-ins). */
    fun setExtraHosts(hosts: List<String>) {
        // Lowercased once here so isAd can compare directly against the lowercased URL.
        extraHosts = hosts.map { it.lowercase() }
    }
}
