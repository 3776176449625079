/*
 * Turns five values into a two-argument composable for a stat cell or block, chosen by sheet.
 * Sheet 0 selects the detail sheets, 1 the coach profile, 2 the player profile, and any other
 * value the team hub. Every target gets teamId, teamName, matchId, rank and limit in that order,
 * then the composer and change flags.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.matchdetail.CoachProfileSheetKt;
import com.nornevex.app.matchdetail.PlayerProfileSheetKt;
import com.nornevex.app.teamprofile.TeamHubSheetKt;

import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {

    public final int sheet;
    public final String teamId;
    public final String teamName;
    public final long matchId;
    public final int rank;
    public final int limit;
    /**
     * The constructor order differs from the call order: rank, matchId, teamId, limit, sheet,
     * teamName here, but teamId, teamName, matchId, rank, limit in every call. Callers must
     * therefore not mix up rank and limit.
     */
    public SheetContentLambda(int rank, long matchId, String teamId, int limit, int sheet, String teamName) {
        this.sheet = sheet;
        this.teamId = teamId;
        this.teamName = teamName;
        this.matchId = matchId;
        this.rank = rank;
        this.limit = limit;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.sheet) {
            case 0:
                return DetailSheetsKt.renderStatBlock(
                        this.teamId, this.teamName, this.matchId,
                        this.rank, this.limit, (Composer) p1, (Integer) p2);
            case 1:
                return CoachProfileSheetKt.invokeBigStatCellInternal(
                        this.teamId, this.teamName, this.matchId,
                        this.rank, this.limit, (Composer) p1, (Integer) p2);
            case 2:
                return PlayerProfileSheetKt.bigStatCell(
                        this.teamId, this.teamName, this.matchId,
                        this.rank, this.limit, (Composer) p1, (Integer) p2);
            default:
                return TeamHubSheetKt.statBlock(
                        this.teamId, this.teamName, this.matchId,
                        this.rank, this.limit, (Composer) p1, (Integer) p2);
        }
    }
}
