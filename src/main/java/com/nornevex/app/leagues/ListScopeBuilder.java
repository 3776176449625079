/*
 * Wraps a list and, depending on kind, either adds its entries to a LazyListScope or filters it by
 * a team index. Kind 0 adds trophies to the scope, kind 1 takes an Integer and calls
 * filterEventsByTeam, and any other kind adds team hub items.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyListScope;

import com.nornevex.app.matchdetail.PreMatchTabsKt;
import com.nornevex.app.teamprofile.TeamHubSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Shared list lambda body; {@code kind} selects the function it calls. */
public final class ListScopeBuilder implements Function1 {
    public final int kind;
    public final List items;

    @Override
    public final Object invoke(Object o1) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: return DetailSheetsKt.addTrophiesTab(items, (LazyListScope) o1);
            case 1: {
                // For kind 1 the single argument is an Integer, not a scope, so an instance of
                // this kind given to a LazyListScope builder would throw ClassCastException.
                final Integer it = (Integer) o1;
                return PreMatchTabsKt.filterEventsByTeam(it, items);
            }
            default: return TeamHubSheetKt.addTeamHubListItems(items, (LazyListScope) o1);
        }
    }

    public ListScopeBuilder(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }
}
