package com.nornevex.app.teamprofile

/** Default content type: every ranking row gets the same (null) type. */
object FifaRankingNullKey : (Any?) -> Any? {
    /**
     * Ignores its argument and returns null for any item, including null.
     */
    override fun invoke(item: Any?): Any? = null
}
