/*
 * One fixture's live score; goals and elapsed may be null, and events default to empty.
 */
package com.nornevex.app.matchdetail

data class LiveScore(
    val fixtureId: Long,
    val homeApiId: Int,
    val awayApiId: Int,
    val homeGoals: Int?,
    val awayGoals: Int?,
    val statusShort: String,
    val elapsed: Int?,
    val events: List<ScoreEvent> = emptyList()
)
