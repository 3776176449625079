/*
 * Declares Retrofit endpoints for coach, player, team, fixture, ranking and cricket profile data,
 * each a suspend function that returns the decoded response body. Paths have no leading slash, so
 * they resolve against the base URL's path.
 */
package com.nornevex.app.leagues

import retrofit2.http.GET
import retrofit2.http.Query

interface ProfileApi {
    @GET("api/coach_profile.php")
    suspend fun coachProfile(@Query("coach_id") coachId: Int): CoachProfilePayload

    /**
     * The player payload is requested for one season at a time.
     */
    @GET("api/player_profile.php")
    suspend fun playerProfile(
        @Query("player_id") playerId: Int,
        @Query("season") season: Int,
    ): PlayerProfilePayload

    @GET("api/team_profile.php")
    suspend fun teamProfile(
        @Query("team_ext_id") teamExtId: Int,
        @Query("league") league: Int,
        @Query("season") season: Int,
    ): TeamProfilePayload

    @GET("api/team_fixtures.php")
    suspend fun teamFixtures(@Query("team_ext_id") teamExtId: Int): TeamFixturesPayload

    /**
     * The last three calls declare nullable results, so a response without a body returns null.
     */
    @GET("api/fifa_ranking.php")
    suspend fun fifaRanking(@Query("gender") gender: String): FifaRankingPayload?

    @GET("api/cricket_team_profile.php")
    suspend fun cricketTeamProfile(@Query("name") name: String): CricketTeamProfilePayload?

    @GET("api/cricket_player_profile.php")
    suspend fun cricketPlayerProfile(@Query("player_id") playerId: Int): CricketPlayerProfilePayload?
}
