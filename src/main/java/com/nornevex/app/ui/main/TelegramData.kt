package com.nornevex.app.ui.main

/**
 * File-private bundle of display text, url and token.
 */
private data class TelegramData(
    val text: String,
    val url: String,
    val token: String,
)
