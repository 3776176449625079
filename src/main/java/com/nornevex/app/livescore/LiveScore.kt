package com.nornevex.app.livescore

/**
 * A single live score entry for one fixture.
 *
 * homeApiId / awayApiId identify the two teams; homeApiName / awayApiName
 * carry their names and default to empty.
 */
data class LiveScore(
    val fixtureId: Long,
    val homeApiId: Int,
    val awayApiId: Int,
    val homeApiName: String = "",
    val awayApiName: String = "",
    val homeGoals: Int?,
    val awayGoals: Int?,
    val statusShort: String,
    val elapsed: Int?,
    val extra: Int? = null,
)
