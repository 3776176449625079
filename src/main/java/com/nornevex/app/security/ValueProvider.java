/*
 * Maps an index to one zero-argument factory, so a single class can serve as many parameterless
 * suppliers: invoke switches on the index fixed at construction and returns whatever the selected
 * call yields. Indices 1 to 9 return serializers from team-profile payload classes, 10 to 22 call
 * functions in UI files, and the rest build or read values from other packages. Nothing is cached
 * here, so each invoke repeats its call.
 */
package com.nornevex.app.security;

import com.nornevex.app.teamprofile.FifaRankingPayload;
import com.nornevex.app.teamprofile.TeamFixturesPayload;
import com.nornevex.app.teamprofile.TeamGoals;
import com.nornevex.app.teamprofile.TeamProfilePayload;
import com.nornevex.app.teamprofile.TeamTable;
import com.nornevex.app.teamprofile.TrophyEntry;
import com.nornevex.app.ui.ads.SupportGateActivityKt;
import com.nornevex.app.ui.component.BlockedAppsDialogKt;
import com.nornevex.app.ui.component.BlockedRegionDialogKt;
import com.nornevex.app.ui.compose.ChannelsScreenKt;
import com.nornevex.app.ui.main.MainActivityKt;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;
import com.nornevex.app.ui.tv.component.TvCardsKt;
import com.nornevex.app.youtube.YouTubeResolver;

import e0.t_2;

import f9.s_2;
import f9.x_2;

import g3.n_2;

import kotlin.jvm.functions.Function0;

import t1.j1_2;
import t1.k0_2;

import y0.y2_2;

public final class ValueProvider implements Function0 {
    /**
     * Set once in the constructor; an index outside 0 to 28 falls to the default branch instead of
     * throwing.
     */
    public final int index;

    public ValueProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return TlsPinning._init_$lambda$0();
            case 1:
                return FifaRankingPayload.rankRowListSerializer();
            case 2:
                return TeamFixturesPayload.upcomingSerializer();
            case 3:
                return TeamFixturesPayload.recentSerializer();
            case 4:
                return TeamGoals.byMinuteSerializer();
            case 5:
                return TeamProfilePayload.squadListSerializer();
            case 6:
                return TeamProfilePayload.leaguesSerializer();
            case 7:
                return TeamProfilePayload.trophiesSerializer();
            case 8:
                return TeamTable.rowListSerializer();
            case 9:
                return TrophyEntry.stringListSerializer();
            case 10:
                return SupportGateActivityKt.doNothing();
            case 11:
                return BlockedAppsDialogKt.noOp();
            case 12:
                return BlockedRegionDialogKt.emptyDismissAction();
            case 13:
                return BlockedRegionDialogKt.emptyBackAction();
            case 14:
                return ChannelsScreenKt.createSearchTextState();
            case 15:
                return ChannelsScreenKt.createBooleanState();
            case 16:
                return ChannelsScreenKt.noOpChannelClick();
            case 17:
                return ChannelsScreenKt.noOpFavouriteClick();
            case 18:
                return ChannelsScreenKt.createIntState();
            case 19:
                return MainActivityKt.emptyInstallPlayerAction();
            case 20:
                return MainActivityKt.emptyUpdatePlayerAction();
            case 21:
                return PlaylistDetailActivityKt.getHandler();
            case 22:
                return TvCardsKt.emptyChannelCardContent();
            case 23:
                return YouTubeResolver.getSharedClient();
            case 24:
                // Builds a new object on every invoke, so a caller that needs one shared instance
                // must keep the first result.
                return new j1_2(k0_2.c(1308617531), null);
            case 25: {
                // The field is read only for its side effect; the value itself is unused.
                y2_2 ignored = t_2.a;
                // A caller using index 25 must accept null as the result.
                return null;
            }
            // Indices 26 and 27 each construct a fresh n_2 from 0L on every call rather than
            // returning a stored one.
            case 26:
                return new n_2(0L);
            case 27:
                return new n_2(0L);
            case 28:
                // Index 28 and the default branch return static fields, read at the moment invoke
                // runs.
                return x_2.b;
            default:
                return s_2.b;
        }
    }
}
