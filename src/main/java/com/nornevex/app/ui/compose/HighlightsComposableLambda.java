/*
 * Keeps a highlights view model and two integers. When Compose calls it, it renders either the
 * phone or the TV highlights screen with them, chosen by k.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.highlights.HighlightsViewModel;
import com.nornevex.app.ui.tv.screen.TvHighlightsScreenKt;

import kotlin.jvm.functions.Function2;

public final class HighlightsComposableLambda implements Function2 {
    public final int k;
    public final HighlightsViewModel vm;
    public final int n;
    public final int m;

    public HighlightsComposableLambda(HighlightsViewModel vm, int n, int m, int k) {
        this.k = k;
        this.vm = vm;
        this.n = n;
        this.m = m;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only 0 selects the phone screen; any other kind renders the TV screen with the same
        // three values.
        switch (this.k) {
            case 0:
                return HighlightsScreenKt.renderHighlightsScreen(vm, n, m,  (Composer) composer, ((Integer) changed).intValue());
            default:
                return TvHighlightsScreenKt.callTvHighlightsScreen(vm,n,m,(Composer) composer, ((Integer) changed).intValue());
        }
    }
}
