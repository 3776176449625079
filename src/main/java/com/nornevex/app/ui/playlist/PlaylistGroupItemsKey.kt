/*
 * Maps a list index to the key of the group name at that position.
 */
package com.nornevex.app.ui.playlist

class PlaylistGroupItemsKey(
    private val key: (Any) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
