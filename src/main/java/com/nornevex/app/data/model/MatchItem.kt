/*
 * Describes one listed item: its two teams, tournament, sport, match type, start and end time as
 * UTC strings and numeric timestamps, its streams and the apps it is visible in.
 */
package com.nornevex.app.data.model

/**
 * Every field has a default, so an instance can be built without any arguments: zero, null, empty
 * lists, or content_type "match".
 */
data class MatchItem(
    val id: Int = 0,
    val status: String? = null,
    val is_pinned: Int = 0,
    val start_time_utc: String? = null,
    val end_time_utc: String? = null,
    val start_timestamp: Long = 0,
    val end_timestamp: Long = 0,
    val team1: Team? = null,
    val team2: Team? = null,
    val tournament: Tournament? = null,
    val sport: Sport? = null,
    val match_type: MatchType? = null,
    val visible_apps: List<String> = emptyList(),
    val streams: List<Stream> = emptyList(),
    val content_type: String = "match",
    val event: EventItem? = null
)
