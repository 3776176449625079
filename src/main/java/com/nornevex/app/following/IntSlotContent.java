/*
 * Wraps one stored int so it can be invoked later with a Composer and a second int, then hands all
 * three to one of sixteen int content functions. These live in the following, leagues, match
 * detail, team profile, channels, playlist, TV and shared UI code. The variant chosen at
 * construction fixes the target for the whole life of the instance. The target's return value is
 * passed straight back.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.Composer;

import com.nornevex.app.leagues.LeagueDetailScreenKt;
import com.nornevex.app.leagues.LeagueTabsContentKt;
import com.nornevex.app.matchdetail.CricketDetailsCardKt;
import com.nornevex.app.matchdetail.CricketScoreCardKt;
import com.nornevex.app.matchdetail.LiveScoreCardKt;
import com.nornevex.app.teamprofile.SheetChromeKt;
import com.nornevex.app.ui.compose.ChannelsScreenKt;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;
import com.nornevex.app.ui.tv.TvActivityKt;
import com.nornevex.app.ui.tv.TvShellKt;
import com.nornevex.app.ui.tv.screen.TvMoreScreenKt;

import kotlin.jvm.functions.Function2;

/* Composable content taking a single int; the variant selects which body runs. */
public final class IntSlotContent implements Function2 {

    /**
     * Values 0 through 14 map to named targets. Every other value, negative or larger, lands on
     * the SheetChromeKt in the com.nornevex.app.ui package.
     */
    public final int variant;

    /**
     * Passed as the first argument of every target, ahead of the Composer. It is separate from the
     * int supplied when invoke runs.
     */
    public final int changed;

    /**
     * The stored int comes first and the variant second, and both are ints. Swapping them at a
     * call site still compiles but silently routes to a different target; for example, (3, 0)
     * calls the following screen while (0, 3) calls LeagueTabsContentKt.
     */
    public IntSlotContent(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        int changed = this.changed;
        // A non-Integer argument fails with ClassCastException and a null fails with
        // NullPointerException on unboxing, both before any target runs.
        int intValue = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                return FollowingScreenKt.intContent(changed, (Composer) composerArg, intValue);
            case 1:
                return LeagueDetailScreenKt.firstIntContent(changed, (Composer) composerArg, intValue);
            case 2:
                return LeagueDetailScreenKt.secondIntContent(changed, (Composer) composerArg, intValue);
            case 3:
                return LeagueTabsContentKt.intContent(changed, (Composer) composerArg, intValue);
            case 4:
                return CricketDetailsCardKt.firstIntContent(changed, (Composer) composerArg, intValue);
            case 5:
                return CricketDetailsCardKt.secondIntContent(changed, (Composer) composerArg, intValue);
            case 6:
                return CricketScoreCardKt.intContent(changed, (Composer) composerArg, intValue);
            case 7:
                return LiveScoreCardKt.intContent(changed, (Composer) composerArg, intValue);
            case 8:
                return SheetChromeKt.intContent(changed, (Composer) composerArg, intValue);
            case 9:
                return ChannelsScreenKt.intContent(changed, (Composer) composerArg, intValue);
            case 10:
                return PlaylistDetailActivityKt.firstIntContent(changed, (Composer) composerArg, intValue);
            case 11:
                return PlaylistDetailActivityKt.secondIntContent(changed, (Composer) composerArg, intValue);
            case 12:
                return TvActivityKt.intContent(changed, (Composer) composerArg, intValue);
            case 13:
                return TvShellKt.intContent(changed, (Composer) composerArg, intValue);
            case 14:
                return TvMoreScreenKt.intContent(changed, (Composer) composerArg, intValue);
            default:
                // Fully qualified because a different SheetChromeKt, from the teamprofile package,
                // is already imported for variant 8.
                return com.nornevex.app.ui.SheetChromeKt.intContent(changed, (Composer) composerArg, intValue);
        }
    }
}
