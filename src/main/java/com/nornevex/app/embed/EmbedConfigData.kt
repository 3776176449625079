package com.nornevex.app.embed

/**
 * Remote-configurable browser/embed settings, loaded by [EmbedConfig].
 */
data class EmbedConfigData(
    val adHosts: List<String> = emptyList(),
    val rules: Map<String, SiteRule> = emptyMap(),
    val gaHub: GaHub? = null,
)
