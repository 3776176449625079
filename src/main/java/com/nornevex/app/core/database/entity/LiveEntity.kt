/*
 * Holds one live listing record as an immutable data class with two team slots, tournament
 * details, start and end times, status and display text.
 */
package com.nornevex.app.core.database.entity

/**
 * Only id lacks a default. Every other string defaults to empty except contentType, which defaults
 * to "match", and numbers default to zero.
 */
data class LiveEntity(
    val id: Int,
    val published: Int = 0,
    val teamAId: Int = 0,
    val teamAExtId: Int = 0,
    val teamALogo: String = "",
    val teamAName: String = "",
    val teamBId: Int = 0,
    val teamBExtId: Int = 0,
    val teamBLogo: String = "",
    val teamBName: String = "",
    val tournamentId: Int = 0,
    val tournamentName: String = "",
    val type: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val isPinned: Int = 0,
    val status: String = "",
    val tournamentLogo: String = "",
    val matchType: String = "",
    val contentType: String = "match",
    val eventName: String = "",
    val eventBannerImage: String = "",
)
