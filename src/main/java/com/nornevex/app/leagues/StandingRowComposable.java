/*
 * Uses the same nine fields for two unrelated cards, and the constructor that built the instance
 * sets kind and therefore how the Object fields are cast. The StandingRow constructor sets kind 0,
 * and invoke passes a standing row, a team profile payload, the flag, two lists and three ints to
 * teamOverview. The string constructor sets kind 1, and invoke passes two strings, an int, the
 * flag, a tap callback, a d_2 value and two ints to the TV tournament logo item.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.tv.component.TvCardsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Shared card lambda body; the constructor used decides which composable is called. */
public final class StandingRowComposable implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    /**
     * For kind 0 this holds the rank and follows the two lists; for kind 1 it holds the logo
     * resource id and comes before flag.
     */
    public final int padding;
    public final int columns;
    public final int rows;

    @Override
    public final Object invoke(Object o1, Object o2) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return DetailSheetsKt.teamOverview(
                        (StandingRow) first, (TeamProfilePayload) second, flag, (List) third, (List) fourth, padding, columns, rows, $composer, $changed);
            }
            default: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                // The casts here rely on the string constructor: only it stores a Function0 in
                // third and a d_2 in fourth.
                return TvCardsKt.tvTournamentLogoItem(
                        (String) first, (String) second, padding, flag, (Function0) third, (androidx.compose.ui.focus.d_2) fourth, columns, rows, $composer, $changed);
            }
        }
    }

    public StandingRowComposable(String leagueId, String sport, int logoResId, boolean showLogo, Function0 onTap, androidx.compose.ui.focus.d_2 focusRequester, int columns, int rows) {
        this.kind = 1;
        this.first = leagueId;
        this.second = sport;
        this.padding = logoResId;
        this.flag = showLogo;
        this.third = onTap;
        this.fourth = focusRequester;
        this.columns = columns;
        this.rows = rows;
    }

    /**
     * score is stored in columns and topPadding in rows; teamOverview receives the three ints in
     * the order rank, score, topPadding.
     */
    public StandingRowComposable(StandingRow row, TeamProfilePayload data, boolean expanded, List entries, List media, int rank, int score, int topPadding) {
        this.kind = 0;
        this.first = row;
        this.second = data;
        this.flag = expanded;
        this.third = entries;
        this.fourth = media;
        this.padding = rank;
        this.columns = score;
        this.rows = topPadding;
    }
}
