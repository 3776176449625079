/*
 * Pairs two optional strings, mode and ua, each null unless given, compared by value.
 */
package com.nornevex.app.embed

data class SiteRule(
    val mode: String? = null,
    val ua: String? = null,
)
