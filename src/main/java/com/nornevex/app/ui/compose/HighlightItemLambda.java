/*
 * Wraps a highlight card render as a two-argument function, so it can be passed on as a composable
 * body. The kind chosen at construction decides which of two card renderers runs. Each captured
 * value goes through unchanged, together with the composer and flags supplied at call time.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.data.model.HighlightItem;
import com.nornevex.app.ui.tv.component.TvCardsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HighlightItemLambda implements Function2 {
    /**
     * Selects the renderer: 0 draws through renderHighlightCard and every other value through
     * TvHighlightCardWithAction, so there is no check that the value is 0 or 1.
     */
    public final int kind;
    public final HighlightItem item;
    public final Function0 onClick;
    public final int changed;
    public final Modifier modifier;
    public final int changedNext;

    public HighlightItemLambda(HighlightItem item, Function0 onClick, Modifier modifier, int changed, int changedNext, int kind) {
        this.kind = kind;
        this.item = item;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changedNext = changedNext;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                // arg1 must be a Composer and arg2 a boxed Integer; any other type throws
                // ClassCastException, and a null arg2 throws NullPointerException on unboxing.
                Composer composer = (Composer) arg1;
                int composeFlags = (Integer) arg2;
                Object result = HighlightsScreenKt.renderHighlightCard(item, onClick, modifier, changed, changedNext, composer, composeFlags);
                return result;
            default:
                Composer composer2 = (Composer) arg1;
                int composeFlags2 = (Integer) arg2;
                Object result2 = TvCardsKt.TvHighlightCardWithAction(item, onClick, modifier, changed, changedNext, composer2, composeFlags2);
                return result2;
        }
    }
}
