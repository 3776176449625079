package com.nornevex.app.leagues

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches leaders from a full URL passed via @Url.
 */
interface LeadersApi {
    @GET
    suspend fun fetch(@Url url: String): LeadersPayload
}
