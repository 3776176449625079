/*
 * Serializable fixtures response; the snake_case keys updated_at_utc and tournament_id map to the
 * camelCase properties.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as false, zero, an empty string or an empty
 * list.
 */
@Serializable
data class FixturesPayload(
    val status:                    Boolean     = false,
    @SerialName("updated_at_utc")  val updatedAtUtc: String    = "",
    @SerialName("tournament_id")   val tournamentId: Int       = 0,
    val season:                    Int         = 0,
    val count:                     Int         = 0,
    val fixtures:                  List<Fixture> = emptyList(),
)
