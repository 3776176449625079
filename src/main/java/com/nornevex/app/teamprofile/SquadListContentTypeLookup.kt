package com.nornevex.app.teamprofile

/** Maps a list index to the content type of the squad list entry at that position. */
class SquadListContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * Index must be within items; the type comes from that entry.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
