package com.nornevex.app.embed

/** A resolved, playable stream with the headers needed to request it. */
data class EmbedResult(
    val streamUrl: String,
    val headers: Map<String, String>,
    /** True when [streamUrl] should be played as HLS. */
    val forceHls: Boolean = false,
)
