/*
 * Retrofit interface that fetches score payloads with a suspending GET.
 */
package com.nornevex.app.cricket

import retrofit2.http.GET
import retrofit2.http.Url

interface CricketScoreApi {
    @GET
    suspend fun fetchScores(@Url url: String): CricketScoresPayload
}
