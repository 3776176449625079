/*
 * Models a player profile response decoded with kotlinx.serialization, mapping snake_case keys
 * onto properties and nesting a CricketCareer.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so missing keys yield false, 0, empty strings or CricketCareer()
 * rather than a decoding error.
 */
@Serializable
data class CricketPlayerProfilePayload(
    val status: Boolean = false,
    @SerialName("player_id") val playerId: Int = 0,
    val name: String = "",
    val image: String = "",
    val role: String = "",
    @SerialName("batting_style") val battingStyle: String = "",
    @SerialName("bowling_style") val bowlingStyle: String = "",
    val country: String = "",
    @SerialName("country_image") val countryImage: String = "",
    val dob: String = "",
    val gender: String = "",
    val career: CricketCareer = CricketCareer(),
)
