/*
 * Fetches player and team profiles, wrapping each API call so exceptions become a failed Result.
 */
package com.nornevex.app.matchdetail

class CricketProfileRepository(private val api: CricketProfileApi) {
    suspend fun fetchPlayer(id: Int): Result<CricketPlayerProfile> = runCatching { api.player(id) }
    suspend fun fetchTeam(id: Int): Result<CricketTeamProfile> = runCatching { api.team(id) }
}
