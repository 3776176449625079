package com.nornevex.app.matchdetail

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Pre-match data for one match.
 */
interface PreMatchApi {
    /**
     * Resolved against the Retrofit base URL, with matchId sent as match_id.
     */
    @GET("api/match_prematch.php")
    suspend fun fetch(@Query("match_id") matchId: Int): PreMatchPayload
}
