/*
 * Describes a sport; both fields have defaults, so it builds with no arguments.
 */
package com.nornevex.app.data.model

data class Sport(
    val id: Int = 0,
    val name: String? = null
)
