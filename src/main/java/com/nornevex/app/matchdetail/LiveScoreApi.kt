/*
 * Fetches a ScoresPayload from whatever full URL each call passes.
 */
package com.nornevex.app.matchdetail

import retrofit2.http.GET
import retrofit2.http.Url

interface LiveScoreApi {
    @GET
    suspend fun fetchScores(@Url url: String): ScoresPayload
}
