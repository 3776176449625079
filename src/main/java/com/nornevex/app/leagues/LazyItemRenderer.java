/*
 * Forwards one MutableState to one of eight lazy-item composables, picked by kind, each time a
 * lazy list item is composed. The scope, composer and mask are cast once before the switch, so the
 * cast rules do not depend on kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.nornevex.app.teamprofile.TeamHubSheetKt;

import kotlin.jvm.functions.Function3;

/** Shared lazy-item lambda body; {@code kind} selects the composable it calls. */
public final class LazyItemRenderer implements Function3 {
    /**
     * 0 to 3 go to detail-sheet items, 4 to the sport filter chips, 5 and 6 to the team hub header
     * and players, and any other value, negatives included, to the team hub itemContent.
     */
    public final int kind;
    public final MutableState state;

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        int currentKind = kind;
        final LazyItemScope scope = (LazyItemScope) o1;
        final Composer $composer = (Composer) o2;
        final int $changed = (Integer) o3;
        switch (currentKind) {
            case 0: return DetailSheetsKt.teamProfileLazyRow(state, scope, $composer, $changed);
            case 1: return DetailSheetsKt.renderTeamProfileListItem(state, scope, $composer, $changed);
            case 2: return DetailSheetsKt.teamProfileLazyItem(state, scope, $composer, $changed);
            case 3: return DetailSheetsKt.detailSheetLazyItem(state, scope, $composer, $changed);
            case 4: return LeaguesHubScreenKt.sportFilterChipsItem(state, scope, $composer, $changed);
            case 5: return TeamHubSheetKt.teamHubLazyHeader(state, scope, $composer, $changed);
            case 6: return TeamHubSheetKt.teamHubLazyPlayers(state, scope, $composer, $changed);
            default: return TeamHubSheetKt.itemContent(state, scope, $composer, $changed);
        }
    }

    /**
     * The state is kept by reference, so a target that writes to it changes the value the caller
     * sees as well.
     */
    public LazyItemRenderer(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
