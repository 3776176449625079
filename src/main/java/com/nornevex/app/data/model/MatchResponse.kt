/*
 * Carries one response: a status flag, the server time, and items split into live, upcoming, ended
 * and pinned lists.
 */
package com.nornevex.app.data.model

/**
 * Each list defaults to empty and status to false.
 */
data class MatchResponse(
    val status: Boolean = false,
    val server_time: Long = 0,
    val server_time_utc: String? = null,
    val live: List<MatchItem> = emptyList(),
    val upcoming: List<MatchItem> = emptyList(),
    val ended: List<MatchItem> = emptyList(),
    val pinned: List<MatchItem> = emptyList()
)
