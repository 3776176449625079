/*
 * Serializable pair of local and visitor innings; a missing side decodes as null.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class CricketScore(
    val local: CricketInning? = null,
    val visitor: CricketInning? = null
)
