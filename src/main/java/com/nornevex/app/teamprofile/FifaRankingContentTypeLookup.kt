package com.nornevex.app.teamprofile

/** Maps a list index to the content type of the ranking row at that position. */
class FifaRankingContentTypeLookup(
    private val contentType: (FifaRankRow) -> Any?,
    private val items: List<FifaRankRow>,
) : (Int) -> Any? {
    /**
     * Index must lie within items; the type comes from the row there.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
