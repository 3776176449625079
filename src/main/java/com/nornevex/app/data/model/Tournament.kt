/*
 * Describes a tournament; every field has a default, so no-argument construction works.
 */
package com.nornevex.app.data.model

data class Tournament(
    val id: Int = 0,
    val name: String? = null,
    val logo: String? = null
)
