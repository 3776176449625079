/*
 * Stores the inputs of one of two sheets and, when invoked with a Composer and an Integer change
 * mask, forwards them to the sign-in sheet or to the standing row detail. Each constructor fixes
 * its own variant, so the types stored always match the casts in invoke.
 */
package com.nornevex.app.auth;

import androidx.compose.material3.a7_2;
import androidx.compose.runtime.Composer;

import com.nornevex.app.leagues.DetailSheetsKt;
import com.nornevex.app.leagues.LeagueStandings;
import com.nornevex.app.leagues.StandingRow;
import com.nornevex.app.leagues.StandingTeam;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable lambda capturing a sheet's values and two int arguments; the variant selects the composable to call. */
public final class StandingsSheetDispatch implements Function2 {
    public final int variant;
    /**
     * The four Object slots are shared: variant 0 fills them with a String, an a7_2, a Function0
     * and an AuthViewModel, while variant 1 fills them with standings types and a Function1.
     */
    public final Object team;
    public final Object standings;
    public final Object row;
    public final Object handler;
    public final int rank;
    public final int count;
    public final Function0 onClick;

    /**
     * Parameter names do not match content here: row receives a Function0 and handler an
     * AuthViewModel, which is how case 0 casts them.
     */
    public StandingsSheetDispatch(String team, a7_2 standings, Function0 onClick, Function0 row, AuthViewModel handler, int rank, int count) {
        this.variant = 0;
        this.team = team;
        this.standings = standings;
        this.onClick = onClick;
        this.row = row;
        this.handler = handler;
        this.rank = rank;
        this.count = count;
    }

    /**
     * Fixes variant 1, which invoke treats as the default branch.
     */
    public StandingsSheetDispatch(StandingTeam team, LeagueStandings standings, StandingRow row, Function0 onClick, Function1 handler, int rank, int count) {
        this.variant = 1;
        this.team = team;
        this.standings = standings;
        this.row = row;
        this.onClick = onClick;
        this.handler = handler;
        this.rank = rank;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // rank and count are passed as plain ints in both branches, always just before the
        // Composer.
        switch (variant) {
            case 0:
                return SignInBottomSheetKt.signInSheetContent((String)team, (a7_2)standings, onClick, (Function0)row, (AuthViewModel)handler, rank, count, (Composer) p1, (Integer) p2);
            default:
                return DetailSheetsKt.standingRowDetail((StandingTeam)team, (LeagueStandings)standings, (StandingRow)row, onClick, (Function1)handler, rank, count, (Composer) p1, (Integer) p2);
        }
    }
}
