/*
 * A function that returns null for every search player, whatever it is given.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.SearchPlayer

object FollowSearchPlayerNoKey : (SearchPlayer) -> Any? {
    override fun invoke(item: SearchPlayer): Any? = null
}
