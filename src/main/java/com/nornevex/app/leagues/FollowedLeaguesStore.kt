package com.nornevex.app.leagues

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * On-device list of league keys the viewer follows.
 *
 * Stored in its own DataStore ("followed_leagues"). The ordered list is kept
 * as newline-joined keys under "followed_order"; an older unordered set under
 * "followed" is only read as a fallback and removed on the next write.
 */
class FollowedLeaguesStore(private val context: Context) {

    private val store get() = context.followedLeaguesDataStore

    /**
     * Followed keys in the viewer's display order; blank entries are dropped.
     * Falls back to the legacy set when no ordered list has been written.
     */
    val followed: Flow<List<String>> =
        context.followedLeaguesDataStore.data.map { readList(it) }

    private fun readList(prefs: Preferences): List<String> {
        prefs[ORDERED_KEY]?.let { raw ->
            return raw.split('\n').filter { it.isNotBlank() }
        }
        // No ordered list yet: fall back to the legacy set (not written back here).
        return prefs[LEGACY_SET_KEY]?.toList() ?: emptyList()
    }

    /** Writes the ordered list and drops the legacy set. */
    private fun writeList(prefs: MutablePreferences, list: List<String>) {
        // Keys must not contain a newline, or they read back split. Even an empty list keeps this
        // entry present, so the legacy fallback is never used again.
        prefs[ORDERED_KEY] = list.joinToString("\n")
        prefs.remove(LEGACY_SET_KEY)
    }

    /**
     * Stores the given order, keeping only keys that are currently followed so
     * a stale list cannot add anything.
     */
    suspend fun reorder(orderedKeys: List<String>) {
        // Reading inside edit makes this read-modify-write one atomic update against other edits.
        store.edit { prefs ->
            val current = readList(prefs).toSet()
            // Order comes from orderedKeys alone: a followed key it omits is unfollowed, and an
            // unknown key is dropped. E.g. following [a, b, c], reorder([c, x, a]) stores [c, a].
            val next = orderedKeys.filter { it in current }
            writeList(prefs, next)
        }
    }

    /** Appends the key if newly followed, removes it if unfollowed. */
    suspend fun setFollowed(key: String, followed: Boolean) {
        store.edit { prefs ->
            val cur = readList(prefs).toMutableList()
            val had = cur.contains(key)
            // Following twice does not duplicate; unfollowing an absent key changes nothing.
            if (followed && !had) cur.add(key)
            else if (!followed && had) cur.remove(key)
            writeList(prefs, cur)
        }
    }

    /** Flips whether the key is followed. */
    suspend fun toggle(key: String) {
        store.edit { prefs ->
            val cur = readList(prefs).toMutableList()
            if (cur.contains(key)) cur.remove(key) else cur.add(key)
            writeList(prefs, cur)
        }
    }

    companion object {
        private val ORDERED_KEY = stringPreferencesKey("followed_order")
        private val LEGACY_SET_KEY = stringSetPreferencesKey("followed") // legacy, read for fallback only
    }
}
