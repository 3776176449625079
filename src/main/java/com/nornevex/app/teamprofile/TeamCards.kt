/*
 * Serializable yellow and red card counts; a missing field decodes as zero.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

@Serializable
data class TeamCards(
    val yellow: Int = 0,
    val red: Int = 0,
)
