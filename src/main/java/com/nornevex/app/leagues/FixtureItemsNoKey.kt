/*
 * Key function that ignores its item and always returns null.
 */
package com.nornevex.app.leagues

private object FixtureItemsNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
