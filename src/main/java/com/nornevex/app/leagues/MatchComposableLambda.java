/*
 * Forwards captured display values and a flags int to one of three composables, adding the
 * Composer and boxed int supplied at invoke. The item slot holds a List for the two detail list
 * renderers and a MatchItem for the live match row, which is why it is stored as Object.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.data.model.MatchItem;
import com.nornevex.app.ui.compose.LiveScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MatchComposableLambda implements Function2 {
    public final int kind;
    public final Object item;
    public final boolean expanded;
    public final boolean visible;
    public final int flags;

    public MatchComposableLambda(
        Object item,
        boolean expanded,
        boolean visible,
        int flags,
        int kind
    ) {
        this.kind = kind;
        this.item = item;
        this.expanded = expanded;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kind 0 renders the detail list section and kind 1 the card; every other kind casts item
        // to MatchItem, so a List captured with such a kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                return DetailSheetsKt.detailListSection(
                    (List) this.item,
                    this.expanded,
                    this.visible,
                    this.flags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 1:
                return DetailSheetsKt.detailListCard(
                    (List) this.item,
                    this.expanded,
                    this.visible,
                    this.flags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            default:
                return LiveScreenKt.liveMatchRow(
                    (MatchItem) this.item,
                    this.expanded,
                    this.visible,
                    this.flags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
        }
    }
}
