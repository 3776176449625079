/*
 * Holds one team's form counts and fixture list; absent serialized keys decode to zero or an empty
 * list.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class TeamForm(
    val wins: Int = 0,
    val draws: Int = 0,
    val losses: Int = 0,
    val gf: Int = 0,
    val ga: Int = 0,
    val last: List<FormFixture> = emptyList(),
)
