/*
 * Finds the list item at an index and returns its key.
 */
package com.nornevex.app.leagues

class SidelinedItemKey<T>(private val key: (T) -> Any, private val items: List<T>) : (kotlin.Int) -> kotlin.Any {
    override operator fun invoke(index: Int): kotlin.Any = key(items[index])
}
