/*
 * Declares Retrofit endpoints that fetch three static JSON files, each path resolved against the
 * base URL; every suspend call returns the parsed body.
 */
package com.nornevex.app.data.api

import com.nornevex.app.data.model.ChannelResponse
import com.nornevex.app.data.model.HighlightResponse
import com.nornevex.app.data.model.MatchResponse
import retrofit2.http.GET

interface StaticApiService {

    @GET("channels.json")
    suspend fun getChannels(): ChannelResponse

    @GET("highlights.json")
    suspend fun getHighlights(): HighlightResponse

    @GET("live.json")
    suspend fun getLive(): MatchResponse
}
