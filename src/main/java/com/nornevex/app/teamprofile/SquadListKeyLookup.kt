package com.nornevex.app.teamprofile

/** Maps a list index to the key of the squad list entry at that position. */
class SquadListKeyLookup<T>(
    private val key: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * Resolves the key by position; an index outside items fails.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
