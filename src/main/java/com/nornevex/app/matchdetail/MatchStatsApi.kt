/*
 * Retrofit GET to a caller-supplied full URL, with the body parsed into MatchStatsPayload.
 */
package com.nornevex.app.matchdetail

import retrofit2.http.GET
import retrofit2.http.Url

// ── Retrofit service ──────────────────────────────────────────────────────────
interface MatchStatsApi {
    @GET
    suspend fun fetchStats(@Url url: String): MatchStatsPayload
}
