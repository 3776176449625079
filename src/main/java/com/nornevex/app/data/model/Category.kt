/*
 * Groups channels under a named category with an optional logo and a position value.
 */
package com.nornevex.app.data.model

data class Category(
    val id: Int,
    val name: String,
    val logo: String?,
    val position: Int,
    val channels: List<Channel>
)
