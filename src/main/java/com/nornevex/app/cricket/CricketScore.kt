/*
 * Serializable pair of optional innings scores; an absent side stays null.
 */
package com.nornevex.app.cricket

import kotlinx.serialization.Serializable

@Serializable
data class CricketScore(
    val local: InningScore? = null,
    val visitor: InningScore? = null,
)
