/*
 * Turns a per-team content-type function into an index-taking function over items.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.SearchTeam

class FollowSearchTeamContentType(
    private val contentType: (SearchTeam) -> Any?,
    private val items: List<SearchTeam>,
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
