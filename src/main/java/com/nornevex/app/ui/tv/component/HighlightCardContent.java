/*
 * Captures a highlight item and four colors so Compose can call them as a three-argument content
 * lambda. invoke casts the scope, composer and change bitmask and passes them, with the captured
 * values, to one of two highlight card renderers chosen by the caller's variant.
 */
package com.nornevex.app.ui.tv.component;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.nornevex.app.data.model.HighlightItem;

import kotlin.jvm.functions.Function3;

public final class HighlightCardContent implements Function3 {

    // Selects the card body: 0 renders inside a column, anything else inside a box.
    public final int variant;

    public final long backgroundColor;

    public final HighlightItem highlight;

    public final long titleColor;

    public final long subtitleColor;

    public final long accentColor;

    /**
     * Unlike CategoryCardContent, the variant comes straight from the caller, and any value other
     * than 0 falls through to the box renderer.
     */
    public HighlightCardContent(long backgroundColor, HighlightItem highlight, long titleColor, long subtitleColor, long accentColor, int variant) {
        this.variant = variant;
        this.backgroundColor = backgroundColor;
        this.highlight = highlight;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.accentColor = accentColor;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // The scope is cast to ColumnScope here, so a variant-0 instance invoked with any
                // other scope type throws ClassCastException.
                return TvCardsKt.tvHighlightCardContent(this.backgroundColor, this.highlight, this.titleColor, this.subtitleColor, this.accentColor, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TvCardsKt.TvHighlightCard2(this.backgroundColor, this.highlight, this.titleColor, this.subtitleColor, this.accentColor, (BoxScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
