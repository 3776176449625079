/*
 * Retrofit service whose single GET takes the whole request URL on each call.
 */
package com.nornevex.app.leagues

import retrofit2.http.GET
import retrofit2.http.Url

interface StandingsApi {
    @GET
    suspend fun fetch(@Url url: String): StandingsPayload
}
