/*
 * Plain value holder for a titled URL link; id is its only mutable field.
 */
package com.nornevex.app.matchdetail

data class LinkEntity(
    var id: Int = 0,
    val title: String = "",
    val categoryId: Int = 0,
    val url: String = "",
    val drm: String? = "",
    val type: String = "",
    val position: Int = 0,
    val isLive: Int = 0,
)
