/*
 * Turns a lazy list index into the key of that status entry.
 */
package com.nornevex.app.ui.compose

class StatusFilterItemsKeyFn(private val key: (Int) -> Any, private val items: List<Int>) :
    (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
