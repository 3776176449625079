/*
 * Serializable request carrying an ordered list of integer ids.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class ReorderRequest(val ids: List<Int>)
