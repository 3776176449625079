package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/** FIFA world ranking snapshot. */
@Serializable
data class FifaRank(val position: Int = 0, val points: Int = 0, val gender: String = "men")
