/*
 * Pairs the batting and bowling record lists, each decoding to empty when absent.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class CricketCareer(
    val batting: List<CricketBatting> = emptyList(),
    val bowling: List<CricketBowling> = emptyList(),
)
