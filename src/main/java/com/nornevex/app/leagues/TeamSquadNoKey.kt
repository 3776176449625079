package com.nornevex.app.leagues

// Default content type for squad rows: none.
internal object TeamSquadNoKey : Function1<Any?, Nothing?> {
    /**
     * Every squad row shares the null content type, so any row may reuse another's composition.
     */
    override fun invoke(item: Any?): Nothing? = null
}
