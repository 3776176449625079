/*
 * Retrofit service that suspends while fetching a LivePayload from the full URL each call passes.
 */
package com.nornevex.app.matchdetail

import retrofit2.http.GET
import retrofit2.http.Url

interface LiveJsonApi {
    @GET
    suspend fun fetchLive(@Url url: String): LivePayload
}
