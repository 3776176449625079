/*
 * Holds a venue's name, city, capacity, surface and image as a serializable value.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent when decoding fall back to empty strings, and capacity to null.
 */
@Serializable
data class TeamVenue(
    @SerialName("name") val name: String = "",
    @SerialName("city") val city: String = "",
    @SerialName("capacity") val capacity: Int? = null,
    @SerialName("surface") val surface: String = "",
    @SerialName("image") val image: String = "",
)
