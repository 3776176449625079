/*
 * Turns a per-player content-type function into an index-taking function over items.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.SearchPlayer

class FollowSearchPlayerContentType(
    private val contentType: (SearchPlayer) -> Any?,
    private val items: List<SearchPlayer>,
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
