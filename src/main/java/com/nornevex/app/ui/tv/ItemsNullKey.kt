package com.nornevex.app.ui.tv

/** Default content type for items(): null for every item. */
internal object ItemsNullKey : Function1<Any?, Nothing?> {
    /**
     * The item is ignored, so all items share one null type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
