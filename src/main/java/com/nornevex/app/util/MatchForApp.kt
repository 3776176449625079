/*
 * Holds one match's data as a serializable record, mapping the snake_case keys of the serialized
 * form onto camelCase Kotlin properties such as team names, logos, IDs, tournament details, start
 * and end times in milliseconds, and attached stream links.
 */
package com.nornevex.app.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is absent: numbers fall back
 * to zero, strings to empty, streams to an empty list, and contentType to "match".
 */
@Serializable
data class MatchForApp(
    val id: Int = 0,
    @SerialName("team1_name") val team1Name: String = "",
    @SerialName("team2_name") val team2Name: String = "",
    @SerialName("team1_logo") val team1Logo: String = "",
    @SerialName("team2_logo") val team2Logo: String = "",
    @SerialName("team1_id") val team1Id: Int = 0,
    @SerialName("team2_id") val team2Id: Int = 0,
    @SerialName("team1_external_id") val team1ExtId: Int = 0,
    @SerialName("team2_external_id") val team2ExtId: Int = 0,
    @SerialName("tournament_id") val tournamentId: Int = 0,
    @SerialName("tournament_name") val tournamentName: String = "",
    @SerialName("tournament_logo") val tournamentLogo: String = "",
    @SerialName("start_time_ms") val startTimeMs: Long = 0L,
    @SerialName("end_time_ms") val endTimeMs: Long = 0L,
    @SerialName("external_fixture_id") val externalFixtureId: Int = 0,
    val sport: String = "",
    val status: String = "",
    @SerialName("content_type") val contentType: String = "match",
    val streams: List<StreamLink> = emptyList()
)
