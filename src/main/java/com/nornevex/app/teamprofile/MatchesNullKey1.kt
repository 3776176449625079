package com.nornevex.app.teamprofile

/** Default content type: every fixture row gets the same (null) type. */
object MatchesNullKey1 : (Any?) -> Any? {
    /**
     * Returns null whatever item it is given, so fixture types never differ.
     */
    override fun invoke(item: Any?): Any? = null
}
