/*
 * Serializable squad player; defaults let decoding omit any key, leaving zero, empty text or a
 * null number.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

@Serializable
data class SquadPlayer(
    val id: Int = 0,
    val name: String = "",
    val age: Int = 0,
    val number: Int? = null,
    val position: String = "",
    val photo: String = "",
)
