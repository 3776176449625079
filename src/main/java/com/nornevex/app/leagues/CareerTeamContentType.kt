/*
 * Maps a list index to the content type its item's lambda returns.
 */
package com.nornevex.app.leagues

class CareerTeamContentType<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (kotlin.Int) -> kotlin.Any? {
    override operator fun invoke(index: Int): kotlin.Any? = contentType(items[index])
}
