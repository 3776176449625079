package com.nornevex.app.matchdetail

import retrofit2.http.GET
import retrofit2.http.Url

/** Fetches the live odds payload from the given URL. */
interface LiveOddsApi {
    @GET
    suspend fun fetch(@Url url: String): LiveOddsPayload
}
