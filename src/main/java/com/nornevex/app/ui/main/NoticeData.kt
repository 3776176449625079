package com.nornevex.app.ui.main

/**
 * Pair of title and body text for a notice.
 */
internal data class NoticeData(
    val title: String,
    val text: String,
)
