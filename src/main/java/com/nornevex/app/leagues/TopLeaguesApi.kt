package com.nornevex.app.leagues

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Absolute urls override the Retrofit base URL; relative ones resolve against it.
 */
interface TopLeaguesApi {
    // Fetches the top-leagues payload from a full URL supplied by the caller.
    @GET
    suspend fun fetch(@Url url: String): TopLeaguesPayload
}
