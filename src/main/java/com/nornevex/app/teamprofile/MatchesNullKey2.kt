package com.nornevex.app.teamprofile

/** Default content type: every fixture row gets the same (null) type. */
object MatchesNullKey2 : (Any?) -> Any? {
    /**
     * Ignores its argument; every fixture entry reports the same null type.
     */
    override fun invoke(item: Any?): Any? = null
}
