/*
 * Retrofit call that fetches one player's full profile for a given season.
 */
package com.nornevex.app.matchdetail

import retrofit2.http.GET
import retrofit2.http.Query

interface PlayerProfileApi {
    /**
     * Sends both values as query parameters and suspends until the payload arrives.
     */
    @GET("api/player_profile.php")
    suspend fun fetch(
        @Query("player_id") playerId: Int,
        @Query("season") season: Int,
    ): PlayerFullProfilePayload
}
