/*
 * A lazy-list builder that holds a list and an index. When run with a LazyListScope, it adds the
 * ranking items through DetailSheetsKt for kind 0 or through TeamHubSheetKt for any other kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyListScope;

import com.nornevex.app.teamprofile.TeamHubSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SheetItemsLambda implements Function1 {
    public final int kind;
    public final List items;
    public final int index;

    public SheetItemsLambda(List items, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    int index = this.index;
                    // The argument must be a LazyListScope, or the cast fails.
                    LazyListScope scope = (LazyListScope) obj;
                    return DetailSheetsKt.fifaRankingSheetItems(items, index, scope);
                }
            default:
                {
                    int index = this.index;
                    LazyListScope scope = (LazyListScope) obj;
                    return TeamHubSheetKt.fifaRankingList(items, index, scope);
                }
        }
    }
}
