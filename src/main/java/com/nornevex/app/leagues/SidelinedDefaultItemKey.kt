/*
 * Returns null as the key for any item passed in.
 */
package com.nornevex.app.leagues

object SidelinedDefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
