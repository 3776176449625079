/*
 * Pairs a numeric id with an optional name, defaulting to zero and null.
 */
package com.nornevex.app.data.model

data class MatchType(
    val id: Int = 0,
    val name: String? = null
)
