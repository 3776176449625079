package com.nornevex.app.teamprofile

/** Maps a list index to the key of the fixture at that position. */
class MatchesKeyLookup1(
    private val key: (FixtureItem) -> Any?,
    private val items: List<FixtureItem>,
) : (Int) -> Any? {
    /**
     * Looks up the fixture by position; an index outside items fails.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
