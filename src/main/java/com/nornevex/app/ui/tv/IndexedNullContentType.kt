package com.nornevex.app.ui.tv

/** Content type provider for itemsIndexed without a content type: always null. */
internal class IndexedNullContentType(
    private val items: List<TvRow>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup is kept so an out-of-range index still throws.
        items[index]
        return null
    }
}
