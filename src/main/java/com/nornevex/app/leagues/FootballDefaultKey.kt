package com.nornevex.app.leagues

/** Returns null for every item. */
internal object FootballDefaultKey : (Any?) -> Nothing? {
    /**
     * Nothing? fits any nullable result type, so this works as an optional key or content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
