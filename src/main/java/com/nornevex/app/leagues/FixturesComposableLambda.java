/*
 * Selects one of four fixtures-content renderers by kind and forwards the same captured payload,
 * live and score flags and two ints to it, appending the Composer and boxed int given at invoke
 * time. The four targets take identical parameter lists, so only kind differs between instances
 * that render the same data.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FixturesComposableLambda implements Function2 {
    public final int kind;
    public final FixturesPayload payload;
    public final boolean isLive;
    public final boolean showScore;
    /**
     * flags and extra pass through untouched; this class neither reads nor combines them.
     */
    public final int flags;
    public final int extra;

    public FixturesComposableLambda(
        FixturesPayload payload,
        boolean isLive,
        boolean showScore,
        int flags,
        int extra,
        int kind
    ) {
        this.kind = kind;
        this.payload = payload;
        this.isLive = isLive;
        this.showScore = showScore;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kinds 0, 1 and 2 map to restart, replay and recompose; kind 3 and any other value,
        // including negatives, reach fixturesContentRefresh. Unboxing second throws
        // NullPointerException if the caller passes null there.
        switch (this.kind) {
            case 0:
                return LeagueTabsContentKt.fixturesContentRestart(
                    this.payload,
                    this.isLive,
                    this.showScore,
                    this.flags,
                    this.extra,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 1:
                return LeagueTabsContentKt.fixturesContentReplay(
                    this.payload,
                    this.isLive,
                    this.showScore,
                    this.flags,
                    this.extra,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 2:
                return LeagueTabsContentKt.fixturesContentRecompose(
                    this.payload,
                    this.isLive,
                    this.showScore,
                    this.flags,
                    this.extra,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            default:
                return LeagueTabsContentKt.fixturesContentRefresh(
                    this.payload,
                    this.isLive,
                    this.showScore,
                    this.flags,
                    this.extra,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
        }
    }
}
