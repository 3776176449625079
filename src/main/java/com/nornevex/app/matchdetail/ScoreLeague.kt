package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

/** The competition a score feed match belongs to. Missing keys decode to the defaults. */
@Serializable
data class ScoreLeague(
    val id: Int = 0,
    val name: String = "",
)
