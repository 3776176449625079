/*
 * Acts as the one-argument lambda that a lazy list calls with its LazyListScope to add highlight
 * entries. It captures the highlight list and an Android Context and passes both to one of two
 * list builders picked by variant.
 */
package com.nornevex.app.ui.tv.screen;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HighlightsListContent implements Function1 {

    // Selects which list builder invoke runs.
    public final int variant;

    public final List highlights;

    public final Context context;

    public HighlightsListContent(Context context, List highlights, int variant) {
        this.variant = variant;
        this.highlights = highlights;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        int variant = this.variant;
        List highlights = this.highlights;
        Context context = this.context;
        // A value of 0 runs addHighlightItems; every other value runs addHighlightSections, with
        // the same captured list and context.
        switch (variant) {
            case 0:
                return TvHighlightsScreenKt.addHighlightItems(highlights, context, (LazyListScope) scope);
            default:
                return TvHighlightsScreenKt.addHighlightSections(highlights, context, (LazyListScope) scope);
        }
    }
}
