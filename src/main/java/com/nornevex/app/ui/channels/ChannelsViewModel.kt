/*
 * Holds the channel screen's state as LiveData. On creation it loads playlists and categories
 * through the repository, retrying with a growing pause, and brackets that work with loading and
 * error values. Favourite URLs live in private preferences and are mirrored in LiveData, so
 * toggles survive restarts.
 */
package com.nornevex.app.ui.channels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.nornevex.app.data.api.AppRepository
import com.nornevex.app.data.model.Category
import com.nornevex.app.data.model.Playlist
import com.nornevex.app.data.remote.ConfigRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChannelsViewModel(application: Application) : AndroidViewModel(application) {
    private var loadJob: Job? = null
    private val repo = AppRepository()

    private val _categories = MutableLiveData<List<Category>>()
    val categories: LiveData<List<Category>> = _categories

    private val _playlists = MutableLiveData<List<Playlist>>(emptyList())
    val playlists: LiveData<List<Playlist>> = _playlists

    private val _loading = MutableLiveData(true)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val favPrefs = application.getSharedPreferences("playlist_detail_prefs", android.content.Context.MODE_PRIVATE)
    /**
     * The stored set is copied because the set returned by getStringSet must not be modified; a
     * missing key yields an empty set.
     */
    private val _favourites = MutableLiveData<Set<String>>(favPrefs.getStringSet("favourites", emptySet())?.toSet() ?: emptySet())
    val favourites: LiveData<Set<String>> = _favourites

    private val _selectedCategory = MutableLiveData<Category?>(null)
    val selectedCategory: LiveData<Category?> = _selectedCategory

    init { loadChannels() }

    private fun loadChannels() {
        // Cancelling first means a refresh replaces any load still running instead of racing it.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            _error.postValue(null)
            var lastError: Exception? = null
            // Up to three attempts, waiting a little longer after each failure.
            repeat(3) { attempt ->
                try {
                    // The config fetch runs only while no usable config exists, so a later attempt
                    // can retry it.
                    if (!ConfigRepository.hasUsableConfig()) {
                        ConfigRepository.fetch()
                    }
                    val data = repo.getChannels()
                    _playlists.postValue(data.playlists ?: emptyList())
                    _categories.postValue(data.categories ?: emptyList())
                    _loading.postValue(false)
                    // Leaving the launch block skips the remaining attempts and the error posting
                    // below.
                    return@launch
                } catch (e: Exception) {
                    e.printStackTrace()
                    lastError = e
                    // Pauses are 800, 1600 and 2400 ms, so three failures wait 4.8 s in total
                    // before the error is posted.
                    delay(800L * (attempt + 1))
                }
            }
            _error.postValue(lastError?.message ?: "Failed to load channels")
            _loading.postValue(false)
        }
    }

    /**
     * These use setValue, so they must run on the main thread.
     */
    fun clearError() { _error.value = null }
    fun openCategory(category: Category) { _selectedCategory.value = category }
    fun closeCategory() { _selectedCategory.value = null }
    fun refreshCategories() { loadChannels() }

    fun toggleFavourite(url: String) {
        if (url.isBlank()) return
        val set = (_favourites.value ?: emptySet()).toMutableSet()
        if (set.contains(url)) set.remove(url) else set.add(url)
        _favourites.value = set
        // apply writes the new set asynchronously.
        favPrefs.edit().putStringSet("favourites", set).apply()
    }
}
