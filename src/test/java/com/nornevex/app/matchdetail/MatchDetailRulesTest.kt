package com.nornevex.app.matchdetail

import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules the match panel's cards rest on. */
class MatchDetailRulesTest {

    /** The H2H card compares league points over past meetings: 3 a win, 1 a draw. */
    @Test
    fun headToHeadPointsCountWinsAndDraws() {
        val h = H2H(teamAWins = 2, teamBWins = 1, draws = 3)
        assertEquals(9, h.teamAPts)
        assertEquals(6, h.teamBPts)
    }
}
