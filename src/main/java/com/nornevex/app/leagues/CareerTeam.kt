package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/** A team in a career, with its seasons. */
@Serializable
data class CareerTeam(
    val team: ProfileTeam = ProfileTeam(),
    val seasons: List<Int> = emptyList(),
)
