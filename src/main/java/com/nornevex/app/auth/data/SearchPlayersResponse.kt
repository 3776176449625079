/*
 * Search result wrapper; absent keys decode as ok false, no players.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class SearchPlayersResponse(
    val ok: Boolean = false,
    val players: List<SearchPlayer> = emptyList(),
)
