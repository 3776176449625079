/*
 * Returns null for any argument it is given.
 */
package com.nornevex.app.ui.tv.component

internal object TvTournamentFilterRowItemsDefault1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
