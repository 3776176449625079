/*
 * Decoded team fixtures, split into recent and upcoming lists; absent JSON fields take defaults.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class TeamFixturesPayload(
    val ok: Boolean = false,
    val recent: List<FixtureItem> = emptyList(),
    val upcoming: List<FixtureItem> = emptyList(),
)
