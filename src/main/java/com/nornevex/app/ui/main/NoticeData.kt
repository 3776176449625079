package com.nornevex.app.ui.main

/**
 * File-private pair of title and body text for a notice.
 */
private data class NoticeData(
    val title: String,
    val text: String,
)
