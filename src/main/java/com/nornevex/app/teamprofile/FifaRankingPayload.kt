/*
 * Serializable ranking response; absent fields default to not ok, "men" and no rows.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

@Serializable
data class FifaRankingPayload(
    val ok: Boolean = false,
    val gender: String = "men",
    val ranking: List<FifaRankRow> = emptyList(),
)
