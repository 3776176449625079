/*
 * Groups matches into live, upcoming, ended and pinned lists; absent fields take their defaults.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class LivePayload(
    val status: Boolean = true,
    val live: List<LiveMatch> = emptyList(),
    val upcoming: List<LiveMatch> = emptyList(),
    val ended: List<LiveMatch> = emptyList(),
    val pinned: List<LiveMatch> = emptyList()
)
