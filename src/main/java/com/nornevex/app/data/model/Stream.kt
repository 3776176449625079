/*
 * One stream tied to a match by match_id, with optional URL, type and DRM fields.
 */
package com.nornevex.app.data.model

data class Stream(
    val id: Int,
    val match_id: Int,
    val title: String?,
    val stream_type: String?,
    val stream_url: String?,
    val drm_scheme: String?,
    val drm_key_id: String?,
    val drm_key: String?,
    val position: Int
)
