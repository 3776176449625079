package com.nornevex.app.teamprofile

/** Default content type: every squad list entry gets the same (null) type. */
object SquadListNullKey : (Any?) -> Any? {
    /**
     * Returns null for every entry, so all squad entries share one type.
     */
    override fun invoke(item: Any?): Any? = null
}
