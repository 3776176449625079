/*
 * Pairs a key with a display name and an optional logo.
 */
package com.nornevex.app.data.model

data class FilterItem(
    val key: String,
    val name: String,
    val logo: String?
)
