package com.nornevex.app.leagues

// Default content type for trophy rows: none.
internal object TrophiesNoKey : Function1<Any?, Nothing?> {
    /**
     * Every trophy row shares the null content type, so any row may reuse another's composition.
     */
    override fun invoke(item: Any?): Nothing? = null
}
