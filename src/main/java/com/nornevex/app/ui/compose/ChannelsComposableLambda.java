/*
 * Adapts a channels screen composable to Kotlin's two-argument function type, so Compose can call
 * it later. It keeps the view model and two integers, and on each call the kind field k picks one
 * of four screen functions, phone or TV.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.channels.ChannelsViewModel;
import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;

import kotlin.jvm.functions.Function2;

public final class ChannelsComposableLambda implements Function2 {
    public final int k;
    public final ChannelsViewModel vm;
    public final int n;
    public final int m;
    public ChannelsComposableLambda(ChannelsViewModel vm, int n, int m, int k) {
        this.k = k;
        this.vm = vm;
        this.n = n;
        this.m = m;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 and 1 go to the phone channels screen and 2 to the TV one. Any other value, not
        // only 3, falls through to the TV render call. A changed argument that is not an Integer
        // fails at its cast.
        switch(k){
            case 0:
                return ChannelsScreenKt.recomposeChannelsScreen(this.vm, this.n,this.m, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ChannelsScreenKt.updateChannelsScreen(this.vm, this.n,this.m, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return TvChannelsScreenKt.recomposeTvChannelsScreen(this.vm, this.n,this.m, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TvChannelsScreenKt.renderTvChannelsScreen(this.vm, this.n,this.m, (Composer) composer, ((Integer) changed).intValue());
        }

    }
}
