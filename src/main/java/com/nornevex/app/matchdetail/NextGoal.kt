/*
 * Serializable holder of three optional strings; any field missing from the input decodes as null.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class NextGoal(
    val home: String? = null,
    val none: String? = null,
    val away: String? = null,
)
