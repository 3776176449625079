/*
 * Binds a lifecycle owner and a highlights view model into a one-argument function that passes its
 * argument to a lifecycle observer helper. Kind 0 uses the phone highlights screen helper and any
 * other kind uses the TV helper. The helper's return value becomes the function's result.
 */
package com.nornevex.app.ui.compose;

import androidx.lifecycle.LifecycleOwner;

import com.nornevex.app.ui.highlights.HighlightsViewModel;
import com.nornevex.app.ui.tv.screen.TvHighlightsScreenKt;

import kotlin.jvm.functions.Function1;

import y0.z_2;

public final class HighlightsScreenLambda implements Function1 {
    public final int kind;
    public final LifecycleOwner lifecycleOwner;
    public final HighlightsViewModel viewModel;

    public HighlightsScreenLambda(LifecycleOwner lifecycleOwner, HighlightsViewModel viewModel, int kind) {
        this.kind = kind;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg1) {
        switch (kind) {
            case 0:
                // The argument is cast to z_2, so any other type fails with ClassCastException
                // before the helper runs.
                Object result = HighlightsScreenKt.observeLifecycleRefresh(this.lifecycleOwner, this.viewModel, (z_2) arg1);
                return result;
            default:
                Object result2 = TvHighlightsScreenKt.observeTvHighlightsLifecycle(this.lifecycleOwner, this.viewModel, (z_2) arg1);
                return result2;
        }
    }
}
