/*
 * Produces one of thirty objects on demand by calling a static factory method selected by kind,
 * with no state beyond that number. Kinds 0 to 13 reach types in this package, 14 the live score
 * payload, and 15 upward the match detail types. Each invoke calls the factory anew and returns
 * whatever it returns.
 */
package com.nornevex.app.leagues;

import com.nornevex.app.livescore.ScoresPayload;
import com.nornevex.app.matchdetail.CricketDetailPayload;
import com.nornevex.app.matchdetail.CricketPlayerCareer;
import com.nornevex.app.matchdetail.CricketScoresPayload;
import com.nornevex.app.matchdetail.CricketTeamProfile;
import com.nornevex.app.matchdetail.CricketTeamStats;
import com.nornevex.app.matchdetail.H2H;
import com.nornevex.app.matchdetail.LiveMatch;
import com.nornevex.app.matchdetail.LiveOddsPayload;
import com.nornevex.app.matchdetail.LivePayload;

import kotlin.jvm.functions.Function0;

public final class PayloadFactoryLambda implements Function0 {
    /**
     * Fixed at construction, so an instance always yields the same factory's result.
     */
    public final int kind;

    public PayloadFactoryLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 28 each have their own case; 29 and every value outside 0 to 28, negatives
        // included, return the ended matches serializer. A new factory needs its own case before
        // the default, since a new number above 28 would otherwise land on endedMatchesSerializer.
        switch (this.kind) {
            case 0:
                // Several kinds share an owning type, for example 0, 1 and 2 all come from
                // PlayerProfilePayload, so the kind number, not the type, tells them apart.
                return PlayerProfilePayload.trophySerializer();
            case 1:
                return PlayerProfilePayload.sidelinedSerializer();
            case 2:
                return PlayerProfilePayload.transferSerializer();
            case 3:
                return SeasonsPayload.seasonEntrySerializer();
            case 4:
                return StandingsPayload.leaguesSerializer();
            case 5:
                return TeamFixturesPayload.recentSerializer();
            case 6:
                return TeamFixturesPayload.upcomingSerializer();
            case 7:
                return TeamGoals.byMinuteSerializer();
            case 8:
                return TeamProfilePayload.squadPlayerListSerializer();
            case 9:
                return TeamProfilePayload.teamLeagueListSerializer();
            case 10:
                return TeamProfilePayload.teamTrophyListSerializer();
            case 11:
                return TeamTable.rowsSerializer();
            case 12:
                return TopLeaguesPayload.leaguesSerializer();
            case 13:
                return TrophyEntry.seasonsSerializer();
            case 14:
                return ScoresPayload.scoreMatchSerializer();
            case 15:
                return CricketDetailPayload.teamRunsSerializer();
            case 16:
                return CricketDetailPayload.recentBallsSerializer();
            case 17:
                return CricketDetailPayload.battingSerializer();
            case 18:
                return CricketDetailPayload.bowlingSerializer();
            case 19:
                return CricketPlayerCareer.battingSerializer();
            case 20:
                return CricketPlayerCareer.bowlingSerializer();
            case 21:
                return CricketScoresPayload.matchesSerializer();
            case 22:
                return CricketTeamProfile.recentResultsSerializer();
            case 23:
                return CricketTeamProfile.squadSerializer();
            case 24:
                return CricketTeamStats.statsSerializer();
            case 25:
                return H2H.lastMatchSerializer();
            case 26:
                // Kind 26 calls childSerializers2 rather than a named per-field method like the
                // other cases.
                return LiveMatch.childSerializers2();
            case 27:
                return LiveOddsPayload.createOddsSerializer();
            case 28:
                return LivePayload.pinnedMatchesSerializer();
            default:
                return LivePayload.endedMatchesSerializer();
        }
    }
}
