/*
 * Retrofit endpoint that fetches a single match by its id.
 */
package com.nornevex.app.util

import retrofit2.http.GET
import retrofit2.http.Query

interface MatchForAppApi {
    @GET("api/match_for_app.php")
    suspend fun get(@Query("match_id") matchId: Int): MatchForAppResponse
}
