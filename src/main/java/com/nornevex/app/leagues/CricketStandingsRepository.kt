/*
 * Loads the cricket standings payload over HTTP on an IO coroutine and keeps it in memory,
 * exposing the payload, a loading flag and an error flag as read-only state flows. A call to load
 * starts a fetch only when no payload is held or force is set, and only when no fetch is already
 * running.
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

/**
 * Fetches `standings_cricket.json` from the active data repo via jsDelivr and
 * holds the result in memory.
 */
class CricketStandingsRepository(private val api: CricketStandingsApi) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later loads can still
     * run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Null until the first successful fetch and never set back to null, so a failed reload keeps
     * the earlier data.
     */
    private val _payload = MutableStateFlow<CricketStandingsPayload?>(null)
    val payload: StateFlow<CricketStandingsPayload?> = _payload.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    private val _error = MutableStateFlow(false)
    val error: StateFlow<Boolean> = _error.asStateFlow()

    fun load(force: Boolean = false) {
        if (_payload.value != null && !force) return
        // compareAndSet claims the flag atomically, so if two calls overlap only one starts a
        // fetch and the other returns at once.
        if (!_loading.compareAndSet(false, true)) return
        scope.launch {
            _error.value = false
            runCatching { api.fetch(cdnUrl) }
                .onSuccess { p ->
                    _payload.value = p
                    Log.d(TAG, "loaded ${p.leagues.size} cricket leagues")
                }
                .onFailure { e ->
                    Log.w(TAG, "load failed: ${e.message}", e)
                    // Only report an error when there is no previously loaded data to show
                    _error.value = _payload.value == null
                }
            // Cleared after both success and failure, so the next load can pass the compareAndSet
            // guard.
            _loading.value = false
        }
    }

    companion object {
        private const val TAG = "CricketStandingsRepo"
        /**
         * The getter rebuilds the URL on every read, so the repo segment is read again on each
         * fetch.
         */
        private val cdnUrl: String
            get() = buildString {
                append("https:")
                append("//")
                append(
                    "c" + "d" + "n" + "." + "j" + "s" + "d" + "e" + "l" + "i" + "v" + "r" + "." + "n" + "e" + "t"
                )
                append("/")
                append("g" + "h" + "/")
                append(Obfuscated.activeDataRepo)
                append("@")
                append("mai" + "n/standings_cricket.json")
            }
    }
}
