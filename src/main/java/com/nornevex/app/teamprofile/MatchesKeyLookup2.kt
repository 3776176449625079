package com.nornevex.app.teamprofile

/** Maps a list index to the key of the fixture at that position. */
class MatchesKeyLookup2(
    private val key: (FixtureItem) -> Any?,
    private val items: List<FixtureItem>,
) : (Int) -> Any? {
    /**
     * The key comes from the fixture at this index, which must exist.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
