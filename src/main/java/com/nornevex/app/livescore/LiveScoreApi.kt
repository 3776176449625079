package com.nornevex.app.livescore

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches the scores payload from the full URL passed in by the caller.
 */
interface LiveScoreApi {

    @GET
    suspend fun fetchScores(@Url url: String): ScoresPayload
}
