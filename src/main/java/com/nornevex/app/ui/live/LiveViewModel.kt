/*
 * Loads match lists for the live screen and keeps them fresh. An initial load, retried up to three
 * times, feeds the matches, loading and error LiveData, while a loop started in init re-fetches
 * every 30 seconds and keeps the old data on failure. Both paths use fetchWithFallback, which
 * tries the primary endpoint and then a backup URL, and filterByApp.
 */
package com.nornevex.app.ui.live

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornevex.app.data.api.AppRepository
import com.nornevex.app.data.model.MatchItem
import com.nornevex.app.data.model.MatchResponse
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.data.remote.FirebaseManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LiveViewModel(application: Application) : AndroidViewModel(application) {

    private val repo = AppRepository()

    private val _matches = MutableLiveData<MatchResponse>()
    val matches: LiveData<MatchResponse> = _matches

    private val _loading = MutableLiveData(true)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private var loadJob: Job? = null

    init {
        loadMatches()
        // Background live refresh every 30s.
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                delay(30_000)
                try {
                    val m = fetchWithFallback()
                    // Only status-true responses replace the list, so null or failed fetches leave
                    // the shown data unchanged.
                    if (m?.status == true) _matches.postValue(filterByApp(m))
                } catch (e: CancellationException) { throw e } catch (_: Exception) { /* ignore */ }
            }
        }
    }

    private suspend fun fetchWithFallback(): MatchResponse? {
        if (!ConfigRepository.hasUsableConfig()) ConfigRepository.fetch()
        var primary: MatchResponse? = null
        try { primary = repo.getLive() } catch (e: CancellationException) { throw e } catch (_: Exception) {}
        if (primary?.status == true) return primary
        val bk = FirebaseManager.apiBackupUrl()
        // With a blank backup URL the primary result is returned, even if null or status false.
        if (bk.isBlank()) return primary
        return try { repo.getLive(bk) } catch (e: CancellationException) { throw e } catch (_: Exception) { primary }
    }

    private fun filterByApp(r: MatchResponse): MatchResponse {
        val app = FirebaseManager.appId(); if (app.isBlank()) return r
        // An item with an empty visible_apps list shows in every app; for example ["a","b"] with
        // app id "c" is hidden.
        fun filter(l: List<MatchItem>) = l.filter { it.visible_apps.isEmpty() || it.visible_apps.contains(app) }
        return r.copy(live = filter(r.live), upcoming = filter(r.upcoming), ended = filter(r.ended), pinned = filter(r.pinned))
    }

    private fun loadMatches() {
        // Cancelling the earlier job keeps two loads from posting over each other.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                _loading.postValue(true)
                _error.postValue(null)
                var attempt = 0
                var result: MatchResponse? = null
                while (attempt < 3) {
                    val r = fetchWithFallback(); if (!coroutineContext.isActive) return@launch
                    if (r?.status == true) { result = r; break }
                    // Waits 800 ms after the first failure and 1600 ms after the second, with no
                    // wait after the third.
                    attempt++; if (attempt < 3) delay(800L * attempt)
                }
                // An error is posted only when no earlier data exists, so a failed refresh keeps
                // the list shown.
                if (result?.status == true) _matches.postValue(filterByApp(result))
                else if (_matches.value == null) _error.postValue("Failed to load matches")
            } catch (e: CancellationException) { throw e
            } catch (e: Exception) {
                if (coroutineContext.isActive && _matches.value == null) _error.postValue(e.message ?: "Failed to load matches")
            } finally {
                // A cancelled job leaves the loading flag to the job that replaced it.
                if (coroutineContext.isActive) _loading.postValue(false)
            }
        }
    }

    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    fun clearError() { _error.value = null }
    fun refreshMatches() = loadMatches()
}
