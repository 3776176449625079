/*
 * Holds one player's profile details as an immutable value that kotlinx.serialization can decode.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates absent keys, filling in 0, empty text or
 * false.
 */
@Serializable
data class PlayerProfileInfo(
    val id: Int = 0,
    val name: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val age: Int = 0,
    val birthdate: String = "",
    val birthplace: String = "",
    val birthcountry: String = "",
    val nationality: String = "",
    val height: String = "",
    val weight: String = "",
    val photo: String = "",
    val injured: Boolean = false,
)
