/*
 * Holds one match event decoded with kotlinx.serialization, with snake_case JSON keys mapped to
 * properties through SerialName.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that lacks any of these keys still decodes.
 */
@Serializable
data class ScoreEvent(
    val elapsed: Int = 0,
    @SerialName("elapsed_extra") val elapsedExtra: Int? = null,
    @SerialName("team_id") val teamId: Int = 0,
    @SerialName("team_name") val teamName: String = "",
    val player: String = "",
    val assist: String? = null,
    val type: String = "",
    val detail: String = "",
    val comments: String? = null,
)
