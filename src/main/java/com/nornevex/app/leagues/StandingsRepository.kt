/*
 * Loads the standings payload in the background and exposes it as read-only state flows, along
 * with loading and error flags. Callers only invoke load. It skips the work when data already
 * exists unless forced, and a compare-and-set on the loading flag stops concurrent calls from
 * starting overlapping fetches.
 */
package com.nornevex.app.leagues

import android.util.Log
import com.nornevex.app.security.Obfuscated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StandingsRepository(
    private val api: StandingsApi,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _payload = MutableStateFlow<StandingsPayload?>(null)
    val payload: StateFlow<StandingsPayload?> = _payload.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow(false)
    val error: StateFlow<Boolean> = _error.asStateFlow()

    fun load(force: Boolean = false) {
        // Cached data ends the call here; force=true refetches even when a payload already exists.
        if (_payload.value != null && !force) return
        // Only the caller that flips the flag from false to true launches a fetch; other callers
        // return immediately.
        if (!_loading.compareAndSet(false, true)) return
        scope.launch {
            _error.value = false
            runCatching { api.fetch(getCdnUrl()) }
                .onSuccess {
                    _payload.value = it
                    Log.d(TAG, "loaded ${it.leagues.size} leagues")
                }
                .onFailure {
                    Log.w(TAG, "load failed: ${it.message}", it)
                    // Only flag an error when there is no previously loaded data to show
                    _error.value = _payload.value == null
                }
            // Reached after success or failure because runCatching absorbs the throw, so load
            // accepts new calls again.
            _loading.value = false
        }
    }

    companion object {
        private const val TAG = "StandingsRepository"

        private fun getCdnUrl(): String {
            return "https://cdn.jsdelivr.net/gh/${Obfuscated.activeDataRepo}@main/standings.json"
        }
    }
}
