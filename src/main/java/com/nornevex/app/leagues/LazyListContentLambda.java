/*
 * Hands a captured list and mutable state, together with the LazyListScope received at invoke, to
 * either the league detail item builder (kind 0) or the tab list item builder (any other kind).
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyListContentLambda implements Function1 {
    public final int kind;
    public final List list;
    public final MutableState state;

    public LazyListContentLambda(List list, MutableState state, int kind) {
        this.kind = kind;
        this.list = list;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        switch (this.kind) {
            case 0:
                // The scope is cast on each call, so an argument that is not a LazyListScope
                // throws ClassCastException in either branch.
                return LeagueDetailScreenKt.addLeagueDetailItems(this.list, this.state, (LazyListScope) scope);
            default:
                return LeagueTabsContentKt.addTabListItems(this.list, this.state, (LazyListScope) scope);
        }
    }
}
