package com.nornevex.app.leagues

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches the cricket standings JSON from the given absolute URL.
 */
interface CricketStandingsApi {
    @GET
    suspend fun fetch(@Url url: String): CricketStandingsPayload
}
