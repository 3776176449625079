/*
 * Loads highlight items into LiveData for a screen, once on construction and again on each
 * refresh. Each load cancels the previous one and fetches configuration first when none is usable.
 * It then requests highlights on the IO dispatcher and retries up to three times before posting an
 * error.
 */
package com.nornevex.app.ui.highlights

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornevex.app.data.api.AppRepository
import com.nornevex.app.data.model.HighlightItem
import com.nornevex.app.data.remote.ConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HighlightsViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = AppRepository()

    private val _highlights = MutableLiveData<List<HighlightItem>>(emptyList())
    val highlights: LiveData<List<HighlightItem>> = _highlights

    private val _loading = MutableLiveData(true)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    private var loadJob: Job? = null

    init {
        load()
    }

    fun refresh() {
        load()
    }

    private fun load() {
        // Cancelling first means only the latest load posts results.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _loading.postValue(true)
            _error.postValue(null)
            var lastError: Exception? = null
            // Failures wait 800, 1600 and then 2400 ms, including after the third, so the error is
            // posted 4.8 s of waiting after the first failure, plus request time.
            repeat(3) { attempt ->
                try {
                    if (!ConfigRepository.hasUsableConfig()) {
                        withContext(Dispatchers.IO) { ConfigRepository.fetch() }
                    }
                    val res = withContext(Dispatchers.IO) { repo.getHighlights() }
                    // A null list is shown as empty, and items are ordered by descending
                    // match_timestamp.
                    val list = res.highlights ?: emptyList()
                    _highlights.postValue(list.sortedByDescending { it.match_timestamp })
                    _loading.postValue(false)
                    // This leaves the whole coroutine, so the error lines below run only after
                    // three failures.
                    return@launch
                } catch (e: Exception) {
                    lastError = e
                    delay((attempt + 1) * 800L)
                }
            }
            _error.postValue(lastError?.message ?: "Failed to load highlights")
            _loading.postValue(false)
        }
    }
}
