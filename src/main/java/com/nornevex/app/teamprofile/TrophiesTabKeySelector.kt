/*
 * Maps a list index to the key the key function gives that item.
 */
package com.nornevex.app.teamprofile

internal class TrophiesTabKeySelector(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(items[index])
}
