/*
 * Serializable squad player entry; number may be null, other fields default to zero or empty.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class SquadPlayer(
    val id: Int = 0,
    val name: String = "",
    val age: Int = 0,
    val number: Int? = null,
    val position: String = "",
    val photo: String = ""
)
