/*
 * Suspending Retrofit GET whose whole address comes from the caller through @Url, returning the
 * decoded CricketDetailPayload.
 */
package com.nornevex.app.matchdetail

import retrofit2.http.GET
import retrofit2.http.Url

interface CricketDetailApi {
    @GET
    suspend fun fetch(@Url url: String): CricketDetailPayload
}
