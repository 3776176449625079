/*
 * Maps a list index to the content type of the group name at that position.
 */
package com.nornevex.app.ui.playlist

class PlaylistGroupItemsContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
