package com.nornevex.app.ui.compose

/**
 * Default `contentType` for the category detail grid items in [CategoryDetailScreen]; always null.
 */
object CategoryDetailGridDefaultKey : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Ignores its argument, so every item gets the same null value.
        return null
    }
}
