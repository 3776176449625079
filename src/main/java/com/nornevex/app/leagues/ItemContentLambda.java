/*
 * Lazy-list item content bound to a list and an index. invoke takes the item scope, a Composer and
 * an Integer and passes them, with the stored values, to LeagueDetailScreenKt.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class ItemContentLambda implements Function3 {
    public final int kind;
    public final List items;
    public final int index;

    public ItemContentLambda(List items, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // Kind 0 draws a standings item; any other kind draws a leaders item.
        switch (kind) {
            case 0:
                return LeagueDetailScreenKt.standingsItemContent(items, index, lazyItemScope, composer, intValue);
            default:
                return LeagueDetailScreenKt.leadersItemContent(items, index, lazyItemScope, composer, intValue);
        }
    }
}
