/*
 * Serializable home, draw and away odds, each null when missing.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class OddsHDA(
    val home: String? = null,
    val draw: String? = null,
    val away: String? = null,
)
