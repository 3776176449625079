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
 * Fetches league leaders from jsDelivr and exposes them via a [StateFlow].
 *
 * [payload] will be null until the first successful response.
 */
class LeadersRepository(private val api: LeadersApi) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later load calls still
     * run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val _payload = MutableStateFlow<LeadersPayload?>(null)

    /** Null until first successful load. */
    val payload: StateFlow<LeadersPayload?> = _payload.asStateFlow()

    /**
     * Start (or re-start) the fetch. No-op if already loaded successfully,
     * unless [force] = true.
     */
    fun load(force: Boolean = false) {
        // A stored payload counts as loaded even when its status is false; only force fetches
        // again.
        if (_payload.value != null && !force) return
        scope.launch {
            // runCatching turns a network or decode error into onFailure, which leaves the
            // previous payload in place.
            runCatching { api.fetch(getCdnUrl()) }
                .onSuccess { result ->
                    _payload.value = result
                    Log.d(TAG, "loaded ${result.leagues.size} leagues")
                }
                .onFailure { e ->
                    Log.w(TAG, "load failed: ${e.message}", e)
                }
        }
    }

    companion object {
        private const val TAG = "LeadersRepository"
        private fun getCdnUrl(): String {
            val repo = Obfuscated.activeDataRepo
            return "https://cdn.jsdelivr.net/gh/${repo}@main/topscorers.json"
        }
    }
}
