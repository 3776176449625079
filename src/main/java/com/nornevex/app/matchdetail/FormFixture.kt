package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One fixture in a team's recent form, with goals for and against. */
@Serializable
data class FormFixture(
    val date: String = "",
    val opp: String = "",
    @SerialName("opp_logo") val oppLogo: String = "",
    val home: Boolean = false,
    val gf: Int = 0,
    val ga: Int = 0,
    val result: String = "",
    val league: String = "",
)
