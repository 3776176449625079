/*
 * Describes one league decoded from JSON with kotlinx.serialization, mapping snake_case keys to
 * camelCase properties; every property has a default, so a missing key decodes to that default.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isFeatured is an Int, so its JSON value must be a number; only the nullable fields accept an
 * explicit null.
 */
@Serializable
data class TopLeague(
    val id: Int = 0,
    val name: String = "",
    @SerialName("logo_url") val logoUrl: String = "",
    @SerialName("external_league_id") val externalLeagueId: Int? = null,
    @SerialName("current_season") val currentSeason: Int? = null,
    @SerialName("sport_id") val sportId: Int = 1,
    @SerialName("sport_name") val sportName: String = "Football",
    @SerialName("upcoming_count") val upcomingCount: Int = 0,
    @SerialName("next_match_at") val nextMatchAt: String? = null,
    @SerialName("is_featured") val isFeatured: Int = 0
)
