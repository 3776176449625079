/*
 * Describes a team; every field defaults, including the nullable external_id.
 */
package com.nornevex.app.data.model

data class Team(
    val id: Int = 0,
    val name: String? = null,
    val logo: String? = null,
    val external_id: Int? = null
)
