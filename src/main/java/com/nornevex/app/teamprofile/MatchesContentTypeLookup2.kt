package com.nornevex.app.teamprofile

/** Maps a list index to the content type of the fixture at that position. */
class MatchesContentTypeLookup2(
    private val contentType: (FixtureItem) -> Any?,
    private val items: List<FixtureItem>,
) : (Int) -> Any? {
    /**
     * Reads the fixture at this index; an out-of-range index fails.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
