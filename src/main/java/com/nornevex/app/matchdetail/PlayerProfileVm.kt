/*
 * Holds one player's season profile as observable state: loadFor starts a fetch in viewModelScope,
 * and payload and loading publish its result and progress.
 */
package com.nornevex.app.matchdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PlayerProfileVm(val api: PlayerProfileApi) : ViewModel() {
    private val _payload = MutableStateFlow<PlayerFullProfilePayload?>(null)
    val payload: StateFlow<PlayerFullProfilePayload?> = _payload.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private var lastKey: String = ""
    private var generation = 0

    fun loadFor(playerId: Int, season: Int) {
        if (playerId <= 0) return
        val key = "$playerId:$season"
        // The same key is fetched again only when the held payload is null or not ok.
        if (lastKey == key && _payload.value?.ok == true) return
        lastKey = key
        val gen = ++generation
        viewModelScope.launch {
            _loading.value = true
            val p = runCatching { api.fetch(playerId, season) }.getOrNull()
            // A later loadFor has bumped generation, so this older result is dropped rather than
            // overwriting the newer one.
            if (gen != generation) return@launch
            _payload.value = p
            _loading.value = false
        }
    }
}
