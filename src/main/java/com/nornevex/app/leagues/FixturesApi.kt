package com.nornevex.app.leagues

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches the fixtures payload from a full URL passed in via `@Url`.
 */
interface FixturesApi {
    @GET
    suspend fun fetch(@Url url: String): FixturesPayload
}
