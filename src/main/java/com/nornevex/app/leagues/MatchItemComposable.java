/*
 * Draws one side of a match in one of two forms. The FixtureSide constructor sets kind 0, and
 * invoke renders a bracket side; the MatchItem constructor sets kind 1, and invoke renders a
 * cricket teams row on the live screen. item and match are Object fields cast back to the types
 * their constructor accepted, and kind is set only by these constructors, so kind and field types
 * always agree.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.cricket.CricketMatch;
import com.nornevex.app.data.model.MatchItem;
import com.nornevex.app.ui.compose.LiveScreenKt;

import kotlin.jvm.functions.Function2;

/** Shared match lambda body; the constructor used decides which composable is called. */
public final class MatchItemComposable implements Function2 {
    public final int kind;
    public final Object item;
    public final boolean isLive;
    public final boolean isFinal;
    /**
     * Holds an Integer for kind 0 and a CricketMatch for kind 1.
     */
    public final Object match;
    public final int position;

    @Override
    public final Object invoke(Object o1, Object o2) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                // The Integer match comes before the two flags here, while the cricket branch
                // passes the flags before the match.
                return LeagueTabsContentKt.bracketSideContent(
                        (FixtureSide) item, (Integer) match, isLive, isFinal, position, $composer, $changed);
            }
            default: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return LiveScreenKt.cricketTeamsRow(
                        (MatchItem) item, isLive, isFinal, (CricketMatch) match, position, $composer, $changed);
            }
        }
    }

    /**
     * topPadding is stored as position and passed as the last value before the Composer in both
     * branches.
     */
    public MatchItemComposable(MatchItem item, boolean isLive, boolean isFinal, CricketMatch state, int topPadding) {
        this.kind = 1;
        this.item = item;
        this.isLive = isLive;
        this.isFinal = isFinal;
        this.match = state;
        this.position = topPadding;
    }

    public MatchItemComposable(FixtureSide item, Integer state, boolean isLive, boolean isFinal, int topPadding) {
        this.kind = 0;
        this.item = item;
        this.match = state;
        this.isLive = isLive;
        this.isFinal = isFinal;
        this.position = topPadding;
    }
}
