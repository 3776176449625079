package com.nornevex.app.data.api

import com.nornevex.app.data.model.ChannelResponse
import com.nornevex.app.data.model.HighlightResponse
import com.nornevex.app.data.model.MatchResponse

import java.util.concurrent.CancellationException

class AppRepository {

    /**
     * This getter calls create() on every access, so a changed apiBaseUrl is used on the next
     * request.
     */
    private val api: StaticApiService get() = StaticApiClient.create()
    // jsdelivr mirror of the same data, used when the primary source fails.
    private val cdn: StaticApiService get() = StaticApiClient.cdn()

    private suspend fun <T> primaryOrCdn(primary: suspend () -> T, fallback: suspend () -> T): T {
        try {
            return primary()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine is not treated as a failure and
            // sent to the mirror.
            throw e
        } catch (e: Exception) {
            // Fall through to the CDN mirror.
        }
        // Any other exception leads here. A failure in the fallback propagates to the caller.
        return fallback()
    }

    suspend fun getChannels(): ChannelResponse =
        primaryOrCdn({ api.getChannels() }, { cdn.getChannels() })

    suspend fun getHighlights(): HighlightResponse =
        primaryOrCdn({ api.getHighlights() }, { cdn.getHighlights() })

    suspend fun getLive(): MatchResponse =
        primaryOrCdn({ api.getLive() }, { cdn.getLive() })

    /** Fetch live matches using a custom base URL. */
    suspend fun getLive(baseUrl: String): MatchResponse {
        // There is no mirror fallback here. This call also replaces the shared client whenever
        // baseUrl differs from the current one.
        val customClient = StaticApiClient.create(baseUrl)
        return customClient.getLive()
    }
}
