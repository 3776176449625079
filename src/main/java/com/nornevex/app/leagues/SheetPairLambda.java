/*
 * A lazy-list builder that holds two lists. Given a LazyListScope, it calls the coach trophy
 * content for kind 0 or the player career tab for any other kind, passing items and then extras.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SheetPairLambda implements Function1 {
    public final int kind;
    public final List items;
    public final List extras;

    public SheetPairLambda(List items, List extras, int kind) {
        this.kind = kind;
        this.items = items;
        this.extras = extras;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both targets receive the stored list references directly, not copies.
        switch (kind) {
            case 0:
                {
                    List extras = this.extras;
                    LazyListScope scope = (LazyListScope) obj;
                    return CoachDetailSheetKt.trophyListContent(items, extras, scope);
                }
            default:
                {
                    List extras = this.extras;
                    LazyListScope scope = (LazyListScope) obj;
                    return DetailSheetsKt.playerCareerTab(items, extras, scope);
                }
        }
    }
}
