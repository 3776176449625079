@file:JvmName("FollowedLeaguesStoreKt")

package com.nornevex.app.leagues

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore backing [FollowedLeaguesStore]; a corrupted file is replaced with
 * empty preferences.
 */
internal val Context.followedLeaguesDataStore: DataStore<Preferences> by
    preferencesDataStore(
        name = "followed_leagues",
        corruptionHandler =
            ReplaceFileCorruptionHandler { emptyPreferences() },
    )
