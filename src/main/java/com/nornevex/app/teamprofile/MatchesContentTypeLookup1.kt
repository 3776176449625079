package com.nornevex.app.teamprofile

/** Maps a list index to the content type of the fixture at that position. */
class MatchesContentTypeLookup1(
    private val contentType: (FixtureItem) -> Any?,
    private val items: List<FixtureItem>,
) : (Int) -> Any? {
    /**
     * Index must lie within items; the type comes from that fixture.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
