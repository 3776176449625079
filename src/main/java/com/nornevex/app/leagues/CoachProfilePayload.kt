package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Aggregated payload: the coach object + career + trophies. */
@Serializable
data class CoachProfilePayload(
    val ok: Boolean = false,
    @SerialName("coach_id") val coachId: Int = 0,
    val profile: CoachProfile? = null,
    val career: List<CoachCareerStep>? = null,
    val trophies: List<Trophy>? = null,
)
