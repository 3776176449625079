/*
 * Downloads an M3U playlist, parses it into M3uChannel entries, and exposes a filtered, sorted
 * channel list plus group names, per-group counts and favourites as LiveData for the UI. loadM3u
 * does the network and parsing work on the IO dispatcher, then replaces allChannels and recomputes
 * groups and the visible list back in viewModelScope. Each setter changes one piece of filter
 * state and reruns applyFilter over the full list. Favourites are keyed by stream URL and kept in
 * SharedPreferences so they survive restarts.
 */
package com.nornevex.app.ui.playlist

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornevex.app.data.model.M3uChannel
import com.nornevex.app.security.StreamDecryptor
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaylistDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = application.getSharedPreferences("playlist_detail_prefs", Context.MODE_PRIVATE)

    /**
     * The unfiltered parse result; applyFilter always starts from it, so successive filter changes
     * never narrow an already-filtered list.
     */
    private val allChannels = mutableListOf<M3uChannel>()
    /**
     * Null or empty means no group filter; channels with a blank group are matched under the name
     * "Other".
     */
    private var currentGroup: String? = null
    private var favsOnly = false
    private var currentQuery = ""
    private var currentSort = SortOrder.DEFAULT

    private val _channels = MutableLiveData<List<M3uChannel>>(emptyList())
    val channels: LiveData<List<M3uChannel>> = _channels

    private val _groups = MutableLiveData<List<String>>(emptyList())
    val groups: LiveData<List<String>> = _groups

    private val _groupCounts = MutableLiveData<Map<String, Int>>(emptyMap())
    val groupCounts: LiveData<Map<String, Int>> = _groupCounts

    private val _favourites = MutableLiveData<Set<String>>(emptySet())
    val favourites: LiveData<Set<String>> = _favourites

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    init {
        // Read once at construction so applyFilter and toggleFavourite see the stored favourites
        // before any playlist has loaded.
        _favourites.value = getFavouritesFromPrefs()
    }

    fun loadM3u(url: String, forceRefresh: Boolean = false) {
        // Cancelling the earlier job keeps a slower, older request from overwriting the channels
        // of a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _loading.value = true
            _error.value = null
            try {
                val content = withContext(Dispatchers.IO) {
                    fetchAndParse(url)
                }
                allChannels.clear()
                allChannels.addAll(content)
                updateGroups()
                applyFilter()
            } catch (e: Throwable) {
                // Rethrowing cancellation lets the coroutine end normally, so a load cancelled by
                // a newer one is not shown as an error.
                if (e is CancellationException) throw e
                _error.value = e.message ?: "Failed to load playlist"
            } finally {
                // A cancelled job skips this, leaving the loading flag to the newer job that
                // replaced it.
                if (isActive) _loading.value = false
            }
        }
    }

    private suspend fun fetchAndParse(rawUrl: String): List<M3uChannel> = withContext(Dispatchers.IO) {
        var url = try {
            val decrypted = StreamDecryptor.decrypt(rawUrl)
            val decoded = URLDecoder.decode(decrypted, "UTF-8")
            if (decoded.startsWith("http://") || decoded.startsWith("https://")) decoded else rawUrl
        } catch (e: Throwable) {
            rawUrl
        }
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            throw Exception("Invalid playlist URL")

        // Timeouts are in milliseconds: 15 s to connect, 60 s between reads.
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 15_000
            readTimeout = 60_000
            instanceFollowRedirects = true
            setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 Chrome/120 Mobile Safari/537.36")
            setRequestProperty("Accept", "*/*")
        }

        val code = conn.responseCode
        if (code !in 200..299) {
            conn.disconnect()
            throw Exception("Server error $code")
        }

        // The finally block disconnects even when reading the body fails.
        val body = try {
            conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } finally {
            conn.disconnect()
        }

        if (body.isBlank()) throw Exception("Empty response from server")

        parseM3u(body)
    }

    private fun parseM3u(text: String): List<M3uChannel> {
        val channels = mutableListOf<M3uChannel>()
        val lines = text.lines()
        var i = 0

        fun attr(name: String, line: String): String {
            // Matches name="value" case-insensitively; a missing attribute or empty quotes yields
            // "".
            val regex = Regex("""$name="([^"]+)"""", RegexOption.IGNORE_CASE)
            return regex.find(line)?.groupValues?.getOrNull(1) ?: ""
        }

        fun captureVlcOpt(line: String, opts: MutableMap<String, String>) {
            if (!line.startsWith("#EXTVLCOPT", ignoreCase = true)) return
            // "#EXTVLCOPT:http-user-agent=Foo" gives key "http-user-agent" and value "Foo"; keys
            // outside the four below are ignored.
            val raw = line.substringAfter(":", "")
            val key = raw.substringBefore("=").trim().lowercase()
            val value = raw.substringAfter("=", "").trim()
            if (value.isEmpty()) return
            when (key) {
                "http-user-agent"                    -> opts["User-Agent"] = value
                "http-referer", "http-referrer"      -> opts["Referer"] = value
                "http-cookie"                        -> opts["Cookie"] = value
                "http-origin"                        -> opts["Origin"] = value
            }
        }

        while (i < lines.size) {
            val line = lines[i].trim()
            if (line.startsWith("#EXTINF", ignoreCase = true)) {
                val comma = line.indexOf(",")
                // Without a comma the whole #EXTINF line becomes the name.
                val name = if (comma == -1) line else line.substring(comma + 1).trim()
                val logo = attr("tvg-logo", line)
                val group = attr("group-title", line)
                val chno  = attr("tvg-chno", line)
                val epgId = attr("tvg-id", line)
                var j = i + 1
                val vlcOpts = mutableMapOf<String, String>()
                while (j < lines.size) {
                    val meta = lines[j].trim()
                    // Comment and blank lines are skipped here; captureVlcOpt returns at once for
                    // any that are not #EXTVLCOPT.
                    if (meta.startsWith("#") || meta.isEmpty()) {
                        captureVlcOpt(meta, vlcOpts)
                        j++
                    } else break
                }
                val url = lines.getOrNull(j)?.trim() ?: ""
                if (url.isNotBlank() && !url.startsWith("#")) {
                    channels.add(M3uChannel(name, logo, url.withOpts(vlcOpts), group, chno, epgId))
                    // Continues after the URL line, so it is not scanned again.
                    i = j + 1
                } else {
                    // With no URL found, scanning resumes at the next line, so a following #EXTINF
                    // is still parsed.
                    i++
                }
            } else {
                i++
            }
        }

        return channels
    }

    // Appends the captured HTTP options to the stream URL as "url|Key=value&Key=value".
    private fun String.withOpts(opts: Map<String, String>): String {
        if (opts.isEmpty()) return this
        val separator = if (contains("|")) "&" else "|"
        val suffix = opts.entries.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }
        return this + separator + suffix
    }

    private var loadJob: Job? = null

    fun setFavouritesOnly(enabled: Boolean) {
        favsOnly = enabled
        applyFilter()
    }

    fun setGroup(group: String?) {
        currentGroup = group
        applyFilter()
    }

    fun setQuery(query: String) {
        currentQuery = query
        applyFilter()
    }

    fun setSortOrder(order: SortOrder) {
        currentSort = order
        applyFilter()
    }

    fun toggleFavourite(url: String) {
        val current = _favourites.value ?: emptySet()
        val updated = current.toMutableSet()
        if (updated.contains(url)) updated.remove(url) else updated.add(url)
        _favourites.value = updated
        saveFavouritesToPrefs(updated)
        // The visible list depends on favourites only in favourites-only mode, so other modes skip
        // the refilter.
        if (favsOnly) applyFilter()
    }

    private fun applyFilter() {
        var result = allChannels.toList()

        // Favourites-only mode takes precedence: the selected group is ignored while it is on.
        if (favsOnly) {
            val favs = _favourites.value ?: emptySet()
            result = result.filter { favs.contains(it.url) }
        } else if (!currentGroup.isNullOrEmpty()) {
            result = result.filter {
                (if (it.group.isBlank()) "Other" else it.group) == currentGroup
            }
        }

        if (currentQuery.isNotBlank()) {
            result = result.filter {
                it.name.contains(currentQuery, ignoreCase = true)
            }
        }

        result = when (currentSort) {
            SortOrder.DEFAULT -> result
            SortOrder.NAME -> result.sortedBy { it.name.lowercase() }
            // Channel numbers that are not integers map to Int.MAX_VALUE and sort last; sortedBy
            // is stable, so ties keep playlist order.
            SortOrder.CHANNEL_NUMBER -> result.sortedBy { it.channelNumber.toIntOrNull() ?: Int.MAX_VALUE }
        }

        _channels.value = result
    }

    /**
     * mutableMapOf keeps insertion order, so groups appear in the order first seen in the
     * playlist, and each count is the number of channels in that group.
     */
    private fun updateGroups() {
        val groupMap = mutableMapOf<String, MutableList<M3uChannel>>()
        for (ch in allChannels) {
            val g = if (ch.group.isBlank()) "Other" else ch.group
            groupMap.getOrPut(g) { mutableListOf() }.add(ch)
        }
        _groups.value = groupMap.keys.toList()
        _groupCounts.value = groupMap.mapValues { it.value.size }
    }

    private fun getFavouritesFromPrefs(): Set<String> {
        return prefs.getStringSet("favourites", emptySet()) ?: emptySet()
    }

    private fun saveFavouritesToPrefs(favs: Set<String>) {
        prefs.edit().putStringSet("favourites", favs).apply()
    }
}
