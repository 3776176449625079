/*
 * Serializable yellow and red card counts, each decoding as zero when absent.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class TeamCards(val yellow: Int = 0, val red: Int = 0)
