/*
 * Click callback that reports the captured filter item's key through onSelect, reading the key
 * only when it is invoked.
 */
package com.nornevex.app.ui.compose

import com.nornevex.app.data.model.FilterItem

private class TournamentFilterRowOnSelect(
    private val onSelect: (String) -> Unit,
    private val f: FilterItem
) : () -> Unit {
    override fun invoke() {
        onSelect(f.key)
    }
}
