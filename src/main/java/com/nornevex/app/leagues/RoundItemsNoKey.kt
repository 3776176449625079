/*
 * Key function that ignores its item and always returns null.
 */
package com.nornevex.app.leagues

private object RoundItemsNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
