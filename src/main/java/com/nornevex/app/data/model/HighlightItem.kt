/*
 * Holds one match highlight: its video sources, match time, teams, tournament, sport and match
 * type.
 */
package com.nornevex.app.data.model

/**
 * Video fields and the match time default to empty values and duration to null, so entries without
 * them need no placeholders.
 */
data class HighlightItem(
    val id: Int,
    val position: Int,
    val video_url: String = "",
    val video_urls: List<String> = emptyList(),
    val video_titles: List<String> = emptyList(),
    val duration: String? = null,
    val match_time_utc: String = "",
    val match_timestamp: Long = 0,
    val team1: Team,
    val team2: Team,
    val tournament: Tournament,
    val sport: Sport,
    val match_type: MatchType
)
