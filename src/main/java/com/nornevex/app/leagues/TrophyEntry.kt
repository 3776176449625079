/*
 * Serializable trophy tally whose fields default to zero and an empty season list.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class TrophyEntry(
    val count: Int = 0,
    val seasons: List<String> = emptyList()
)
