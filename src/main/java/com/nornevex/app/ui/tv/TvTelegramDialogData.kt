/*
 * Immutable text, URL and token strings; data-class equality compares all three.
 */
package com.nornevex.app.ui.tv

internal data class TvTelegramDialogData(
    val text: String,
    val url: String,
    val token: String
)
