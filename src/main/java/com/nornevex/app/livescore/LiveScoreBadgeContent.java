/*
 * Holds every argument of a live score badge as a two-argument function that takes a Composer and
 * a changed integer. When called, it passes the stored arguments to one of four LiveScoreBadgeKt
 * functions, chosen by kind. All four receive the same eleven arguments in the same order.
 */
package com.nornevex.app.livescore;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LiveScoreBadgeContent implements Function2 {
    public final int kind;
    public final int teamIdA;
    public final int teamIdB;
    public final String homeName;
    public final String awayName;
    public final long timestamp;
    public final boolean live;
    public final LiveScoreViewModel viewModel;
    /**
     * flagsA and flagsB are stored as given and forwarded as the last two values before the
     * Composer. Nothing in this class reads or combines them.
     */
    public final int flagsA;
    public final int flagsB;

    public LiveScoreBadgeContent(int teamIdA, int teamIdB, String homeName, String awayName,
                                 long timestamp, boolean live, LiveScoreViewModel viewModel,
                                 int flagsA, int flagsB, int kind) {
        this.kind = kind;
        this.teamIdA = teamIdA;
        this.teamIdB = teamIdB;
        this.homeName = homeName;
        this.awayName = awayName;
        this.timestamp = timestamp;
        this.live = live;
        this.viewModel = viewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second argument must be a non-null Integer. Otherwise the cast or the unboxing
        // throws before any kind is chosen.
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return LiveScoreBadgeKt.updateLiveScoreBadge(teamIdA, teamIdB, homeName, awayName, timestamp, live, viewModel, flagsA, flagsB, composer, intValue);
            case 1:
                return LiveScoreBadgeKt.reapplyLiveScoreBadge(teamIdA, teamIdB, homeName, awayName, timestamp, live, viewModel, flagsA, flagsB, composer, intValue);
            case 2:
                return LiveScoreBadgeKt.restartLiveScoreBadge(teamIdA, teamIdB, homeName, awayName, timestamp, live, viewModel, flagsA, flagsB, composer, intValue);
            // Any kind other than 0, 1 or 2 lands here, including negative values, so
            // refreshLiveScoreBadge is the fallback.
            default:
                return LiveScoreBadgeKt.refreshLiveScoreBadge(teamIdA, teamIdB, homeName, awayName, timestamp, live, viewModel, flagsA, flagsB, composer, intValue);
        }
    }
}
