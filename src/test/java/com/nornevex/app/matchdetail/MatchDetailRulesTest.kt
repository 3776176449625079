package com.nornevex.app.matchdetail

import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the match panel's cards rest on. */
@RunWith(RobolectricTestRunner::class)
class MatchDetailRulesTest {

    /** The H2H card compares league points over past meetings: 3 a win, 1 a draw. */
    @Test
    fun headToHeadPointsCountWinsAndDraws() {
        val h = H2H(teamAWins = 2, teamBWins = 1, draws = 3)
        assertEquals(9, h.teamAPts)
        assertEquals(6, h.teamBPts)
    }

    /** The panel routes on the intent's extras: no id, no panel; the sport or tournament names cricket. */
    @Test
    fun matchMetaFromTheIntent() {
        assertNull(MatchMeta.fromIntent(null))
        assertNull(MatchMeta.fromIntent(Intent().putExtra("match_id", 0)))
        val m = MatchMeta.fromIntent(Intent().putExtra("match_id", "7").putExtra("sport", "Soccer"))!!
        assertEquals(7, m.matchId)
        assertTrue(m.isFootball && !m.isCricket && !m.isEvent && !m.hasFootballMapping)
        assertTrue(MatchMeta.fromIntent(Intent().putExtra("match_id", 8).putExtra("tournament_name", "IPL 2025"))!!.isCricket)
        assertTrue(MatchMeta.fromIntent(Intent().putExtra("match_id", 9).putExtra("content_type", "Event"))!!.isEvent)
    }

    private fun score(id: Long, home: Int, away: Int) =
        ScoreMatch(fixtureId = id, teams = ScoreTeams(ScoreTeam(home), ScoreTeam(away)), goals = ScoreGoals(1, 0))

    /**
     * The score feed is read from the server, else from the CDN copy, and a score is only given to
     * the pair of teams that play it, in either order.
     */
    @Test
    fun liveScoresPairBothTeamsAndFallBackToTheCdn() {
        val repo = LiveScoreRepository(object : LiveScoreApi {
            override suspend fun fetchScores(url: String): ScoresPayload {
                if (url.endsWith("scores_realtime.php")) error("server down")
                return ScoresPayload(matches = listOf(score(1, 40, 43), score(2, 41, 42)))
            }
        })
        runBlocking { repo.refreshOnce() }
        assertEquals(1L, repo.scoreFor(40, 43)!!.fixtureId)
        assertEquals(1L, repo.scoreFor(43, 40)!!.fixtureId)
        assertNull(repo.scoreFor(40, 42))
        assertEquals(2L, repo.scoreFor(0, 42)!!.fixtureId)
        assertNull(repo.scoreFor(0, 0))
    }

    private fun cricket(id: String, a: String, b: String, start: String, codeA: String = "", codeB: String = "") =
        CricketMatch(fixtureId = id, dateStart = start, teams = CricketTeams(CricketTeam(a, codeA), CricketTeam(b, codeB)))

    /** Cricket scores are found by team names (women's and youth suffixes dropped) and the nearest start. */
    @Test
    fun cricketScoresMatchNamesAndTheNearestStart() {
        assertEquals("india", CricketScoreRepository.normalise(" India Women "))
        val repo = CricketScoreRepository(object : CricketScoreApi {
            override suspend fun fetchScores(url: String) = CricketScoresPayload(matches = listOf(
                cricket("1", "Harbour Kings", "Desert Falcons", "2025-05-01T14:00:00Z", "HK", "DF"),
                cricket("2", "Desert Falcons", "Harbour Kings", "2025-05-04T14:00:00Z", "DF", "HK"),
            ))
        })
        runBlocking { repo.refreshOnce() }
        val may3 = CricketScoreRepository.parseStartMs("2025-05-03T20:00:00")
        assertEquals("2", repo.scoreForTeams("Harbour Kings W", "desert falcons", may3)!!.fixtureId)
        assertEquals("1", repo.scoreForTeams("Harbour Kings", "Falcons", may3 - 2 * 86_400_000L)!!.fixtureId)
        // Short codes match only exactly; a start more than 144 hours away matches nothing.
        assertEquals("1", repo.scoreForFixture(1)!!.fixtureId)
        assertNull(repo.scoreForTeams("HK", "D", may3))
        assertNull(repo.scoreForTeams("HK", "DF", may3 + 8 * 86_400_000L))
    }
}
