package com.nornevex.app.matchdetail

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Player & team profile endpoints.
 */
interface CricketProfileApi {
    /** Player bio and career. */
    @GET("api/cricket_player_profile.php")
    suspend fun player(@Query("player_id") playerId: Int): CricketPlayerProfile

    /** Team profile. */
    @GET("api/cricket_team_profile.php")
    suspend fun team(@Query("team_id") teamId: Int): CricketTeamProfile
}
