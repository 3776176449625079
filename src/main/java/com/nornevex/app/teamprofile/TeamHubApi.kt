package com.nornevex.app.teamprofile

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Team hub endpoints: team profile, team fixtures and FIFA ranking.
 */
interface TeamHubApi {
    /**
     * The path is relative, so it resolves against the Retrofit base URL; all three ints are
     * always sent as team_ext_id, league and season query parameters.
     */
    @GET("api/team_profile.php")
    suspend fun teamProfile(
        @Query("team_ext_id") teamExtId: Int,
        @Query("league") league: Int,
        @Query("season") season: Int,
    ): TeamProfilePayload

    /** Recent results and upcoming fixtures of a team. */
    @GET("api/team_fixtures.php")
    suspend fun teamFixtures(
        @Query("team_ext_id") teamExtId: Int,
    ): TeamFixturesPayload

    /** FIFA ranking rows for the given gender. */
    @GET("api/fifa_ranking.php")
    suspend fun fifaRanking(
        @Query("gender") gender: String,
    ): FifaRankingPayload
}
