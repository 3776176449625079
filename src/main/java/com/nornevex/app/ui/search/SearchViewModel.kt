/*
 * Loads matches, channels and highlights from AppRepository once, on an IO coroutine started when
 * the view model is created, and then filters those cached lists in memory. setQuery runs on the
 * main thread and clears the results for short queries; otherwise it schedules applyFilter 300 ms
 * later on a main-looper Handler and cancels any filter still pending. When loading finishes, the
 * stored currentQuery is applied again, so text typed before the data arrived still gets results.
 * Results and loading state are exposed as LiveData.
 */
package com.nornevex.app.ui.search

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornevex.app.data.api.AppRepository
import com.nornevex.app.data.model.Channel
import com.nornevex.app.data.model.HighlightItem
import com.nornevex.app.data.model.MatchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(application: Application) : AndroidViewModel(application) {

    private val repo = AppRepository()
    /**
     * Bound to the main looper, so applyFilter can assign _results.value directly instead of
     * posting it.
     */
    private val debounceHandler = Handler(Looper.getMainLooper())

    // Cached data from the backend (loaded once), filtered on the client.
    private var allMatches: List<MatchItem> = emptyList()
    private var allChannels: List<Channel> = emptyList()
    private var allHighlights: List<HighlightItem> = emptyList()

    private val _results = MutableLiveData<SearchResults>()
    val results: LiveData<SearchResults> = _results

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Kept so the end of loadAll can re-run the latest query against the newly loaded lists.
     */
    private var currentQuery: String = ""

    init {
        loadAll()
    }

    private fun loadAll() {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                // Load all matches (pinned + live + upcoming + ended), deduplicated by id.
                val liveResult = repo.getLive()
                // distinctBy keeps the first item for each id, so a pinned match wins over a
                // duplicate later in live, upcoming or ended.
                val combinedMatches = (liveResult.pinned +
                        liveResult.live +
                        liveResult.upcoming +
                        liveResult.ended).distinctBy { it.id }
                allMatches = combinedMatches

                allChannels = repo.getChannels().categories
                    .flatMap { it.channels }
                    .distinctBy { it.id }

                allHighlights = repo.getHighlights().highlights.distinctBy { it.id }
            } catch (_: Exception) {
                // Ignored; the lists keep whatever was loaded
            } finally {
                _isLoading.postValue(false)
                // If user already typed before data arrived, re-apply the query on the main thread
                debounceHandler.post { if (currentQuery.trim().length >= 2) applyFilter(currentQuery) }
            }
        }
    }

    /**
     * Debounced query input.
     * - Less than 2 chars → clear results (don't search)
     * - Otherwise wait 300ms after the LAST keypress before filtering
     */
    fun setQuery(q: String) {
        currentQuery = q
        // A null token removes every pending callback on this handler, including the re-filter
        // posted by loadAll.
        debounceHandler.removeCallbacksAndMessages(null)
        // For example, " a " trims to "a" (length 1), so the results are cleared and no search is
        // scheduled.
        if (q.trim().length < 2) {
            _results.value = SearchResults()
            return
        }
        debounceHandler.postDelayed({ applyFilter(q) }, 300L)
    }

    private fun applyFilter(q: String) {
        val query = q.trim()

        try {
            // Each category keeps at most the first 20 hits, in cached list order.
            val matchResults = allMatches.filter { m ->
                m.matchesQuery(query)
            }.take(20)

            val channelResults = allChannels.filter { c ->
                c.name?.contains(query, ignoreCase = true) == true
            }.take(20)

            val highlightResults = allHighlights.filter { h ->
                h.matchesQuery(query)
            }.take(20)

            _results.value = SearchResults(matchResults, channelResults, highlightResults)
        } catch (_: Exception) {
            _results.value = SearchResults()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops any pending filter so it cannot run after the view model is cleared.
        debounceHandler.removeCallbacksAndMessages(null)
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private fun MatchItem.matchesQuery(q: String): Boolean {
        // A match is a hit if any named part contains the query, ignoring case; a null part or
        // null name counts as no match.
        return team1?.name?.contains(q, ignoreCase = true) == true ||
               team2?.name?.contains(q, ignoreCase = true) == true ||
               tournament?.name?.contains(q, ignoreCase = true) == true ||
               sport?.name?.contains(q, ignoreCase = true) == true ||
               match_type?.name?.contains(q, ignoreCase = true) == true ||
               event?.name?.contains(q, ignoreCase = true) == true
    }

    private fun HighlightItem.matchesQuery(q: String): Boolean {
        // Only the names are null-checked here; team1, team2, tournament and sport are used
        // without safe calls.
        return team1.name?.contains(q, ignoreCase = true) == true ||
               team2.name?.contains(q, ignoreCase = true) == true ||
               tournament.name?.contains(q, ignoreCase = true) == true ||
               sport.name?.contains(q, ignoreCase = true) == true
    }
}
