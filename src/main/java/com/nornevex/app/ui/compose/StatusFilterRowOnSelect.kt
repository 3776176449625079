/*
 * Click callback, private to this file, that passes its captured status key to onSelect.
 */
package com.nornevex.app.ui.compose

private class StatusFilterRowOnSelect(private val onSelect: (String) -> Unit, private val key: String) :
    () -> Unit {
    override fun invoke() {
        onSelect(key)
    }
}
