/*
 * Carries a ranking response: a success flag, a gender and the country rows.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/**
 * Fields missing from the input decode to the defaults below.
 */
@Serializable
data class FifaRankingPayload(
    val ok: Boolean = false,
    val gender: String = "men",
    val ranking: List<FifaRankRow> = emptyList(),
)
