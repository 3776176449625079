/*
 * Holds the title and body text of a notice dialog.
 */
package com.nornevex.app.ui.tv

internal data class TvNoticeDialogData(
    val title: String,
    val text: String,
)
