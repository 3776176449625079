/*
 * Serializable reply; an absent ok or count decodes as false or zero.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class ReorderResponse(val ok: Boolean = false, val count: Int = 0)
