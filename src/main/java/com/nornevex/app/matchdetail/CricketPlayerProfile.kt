package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Response of `api/cricket_player_profile.php`. */
@Serializable
data class CricketPlayerProfile(
    val status: Boolean = false,
    @SerialName("player_id") val playerId: Int = 0,
    val name: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val image: String = "",
    val role: String = "",
    @SerialName("batting_style") val battingStyle: String = "",
    @SerialName("bowling_style") val bowlingStyle: String = "",
    val country: String = "",
    @SerialName("country_image") val countryImage: String = "",
    val dob: String = "",
    val gender: String = "",
    val career: CricketPlayerCareer = CricketPlayerCareer(),
)
