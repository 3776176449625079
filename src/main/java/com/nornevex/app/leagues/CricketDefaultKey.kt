package com.nornevex.app.leagues

/** Returns null for every item. */
internal object CricketDefaultKey : (Any?) -> Nothing? {
    /**
     * Nothing? fits any nullable result type, so this works as an optional key or content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
