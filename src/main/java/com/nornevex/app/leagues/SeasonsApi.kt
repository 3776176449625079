/*
 * Retrofit call that loads a SeasonsPayload from a URL supplied per call, not a fixed path.
 */
package com.nornevex.app.leagues

import retrofit2.http.GET
import retrofit2.http.Url

interface SeasonsApi {
    @GET
    suspend fun fetch(@Url url: String): SeasonsPayload?
}
