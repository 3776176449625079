/*
 * Holds an optional measurement id and API secret, both defaulting to null.
 */
package com.nornevex.app.embed

data class GaHub(
    val measurementId: String? = null,
    val apiSecret: String? = null,
)
