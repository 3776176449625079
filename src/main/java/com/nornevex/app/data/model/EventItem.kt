/*
 * Event entry in which every field has a default, so it can be built with no arguments.
 */
package com.nornevex.app.data.model

data class EventItem(
    val id: Int = 0,
    val name: String = "",
    val banner_image: String = ""
)
