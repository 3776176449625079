package com.nornevex.app.teamprofile

/** Maps a list index to the key of the ranking row at that position. */
class FifaRankingKeyLookup(
    private val key: (FifaRankRow) -> Any?,
    private val items: List<FifaRankRow>,
) : (Int) -> Any? {
    /**
     * Resolves by position; an index outside items fails in the list lookup.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
