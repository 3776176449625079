/*
 * Serializable pair of optional yes and no strings; either one decodes as null when missing.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class OddsBtts(
    val yes: String? = null,
    val no: String? = null,
)
