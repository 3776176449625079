/*
 * Key function that returns null for every item it receives.
 */
package com.nornevex.app.teamprofile

internal object TrophiesTabNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
