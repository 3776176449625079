package com.nornevex.app.ui.tv.screen

/**
 * Select action for a status [TvFilterChip]: passes [key] to [onSelect].
 */
internal fun statusFilterSelectAction(onSelect: (String) -> Unit, key: String): () -> Unit {
    // Captures key, so each chip reports its own key on select.
    return {
        onSelect(key)
    }
}
