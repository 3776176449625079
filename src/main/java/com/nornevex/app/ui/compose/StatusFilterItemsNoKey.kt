package com.nornevex.app.ui.compose

// Default content type for the status filter items: none.
object StatusFilterItemsNoKey : (Int) -> Any? {
    /**
     * Returning null gives all status pills one shared content type.
     */
    override fun invoke(p1: Int): Any? = null
}
