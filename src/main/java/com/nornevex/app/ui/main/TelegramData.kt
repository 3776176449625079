package com.nornevex.app.ui.main

/**
 * Bundle of display text, url and token.
 */
internal data class TelegramData(
    val text: String,
    val url: String,
    val token: String,
)
