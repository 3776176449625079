/*
 * Returns a null key for any item; its argument is ignored.
 */
package com.nornevex.app.following

object FollowSearchNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
