/*
 * Holds one player's biographical details as an immutable serializable value.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/**
 * Defaults on every property let decoding omit any key, yielding zero, empty text or false.
 */
@Serializable
data class PlayerProfile(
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
    val injured: Boolean = false
)
