/*
 * Wraps an item list, a click handler and a show-all flag into a one-argument function that adds
 * the leader rows to a LazyListScope through LeagueDetailScreenKt.leaderList.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LeagueDetailListBuilder implements Function1 {
    public final List items;
    public final boolean showAll;
    public final Function1 onClick;

    /**
     * onClick comes second here but third in the leaderList call.
     */
    public LeagueDetailListBuilder(List items, Function1 onClick, boolean showAll) {
        this.items = items;
        this.showAll = showAll;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object scope) {
        return LeagueDetailScreenKt.leaderList(
                this.items, this.showAll, this.onClick,
                (LazyListScope) scope);
    }
}
