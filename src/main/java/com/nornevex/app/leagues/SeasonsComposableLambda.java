/*
 * Selects one of four seasons-content renderers by kind and forwards the captured payload, two
 * flags, a selection callback and two ints, then the Composer and boxed int from invoke. All four
 * share one parameter order, so instances differ only in kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SeasonsComposableLambda implements Function2 {
    public final int kind;
    public final SeasonsPayload payload;
    public final boolean isLive;
    public final boolean showScore;
    /**
     * Passed through unchanged; this class never invokes it, and the chosen renderer receives it
     * as its fourth argument.
     */
    public final Function1 onSelect;
    public final int flags;
    public final int extraFlags;

    public SeasonsComposableLambda(
        SeasonsPayload payload,
        boolean isLive,
        boolean showScore,
        Function1 onSelect,
        int flags,
        int extraFlags,
        int kind
    ) {
        this.kind = kind;
        this.payload = payload;
        this.isLive = isLive;
        this.showScore = showScore;
        this.onSelect = onSelect;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The mapping differs from the fixtures counterpart: here kind 0 is refresh, 1 restart, 2
        // replay, and 3 or any other value recompose, so the same number does not select the same
        // variant in both classes.
        switch (this.kind) {
            case 0:
                return LeagueTabsContentKt.seasonsContentRefresh(
                    this.payload,
                    this.isLive,
                    this.showScore,
                    this.onSelect,
                    this.flags,
                    this.extraFlags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            // Unboxing second throws NullPointerException on a null argument, and a first argument
            // that is not a Composer throws ClassCastException, whichever kind runs.
            case 1:
                return LeagueTabsContentKt.seasonsContentRestart(
                    this.payload,
                    this.isLive,
                    this.showScore,
                    this.onSelect,
                    this.flags,
                    this.extraFlags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 2:
                return LeagueTabsContentKt.seasonsContentReplay(
                    this.payload,
                    this.isLive,
                    this.showScore,
                    this.onSelect,
                    this.flags,
                    this.extraFlags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            default:
                return LeagueTabsContentKt.seasonsContentRecompose(
                    this.payload,
                    this.isLive,
                    this.showScore,
                    this.onSelect,
                    this.flags,
                    this.extraFlags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
        }
    }
}
