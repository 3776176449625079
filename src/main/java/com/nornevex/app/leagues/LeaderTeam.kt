/*
 * Serializable team record; every field has a default, so absent values still decode.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class LeaderTeam(val id: Int = 0, val name: String = "",
                      val logo: String = "")
