/*
 * Serializable team reference whose defaults let decoding succeed when id, name or logo is absent.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class FixtureSide(
    val id: Int = 0,
    val name: String = "",
    val logo: String = ""
)
