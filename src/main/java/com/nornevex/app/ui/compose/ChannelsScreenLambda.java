/*
 * Captures a LifecycleOwner and a ChannelsViewModel and, when invoked with a z_2 argument, passes
 * all three to a lifecycle helper. classId 0 calls ChannelsScreenKt.observeLifecycleRefresh and
 * any other value calls TvChannelsScreenKt.registerLifecycleObserver; the helper's result is
 * returned unchanged.
 */
package com.nornevex.app.ui.compose;

import androidx.lifecycle.LifecycleOwner;

import com.nornevex.app.ui.channels.ChannelsViewModel;
import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;

import kotlin.jvm.functions.Function1;

import y0.z_2;

public final class ChannelsScreenLambda implements Function1 {
    public final int classId;
    public final LifecycleOwner lifecycleOwner;
    public final ChannelsViewModel viewModel;

    public ChannelsScreenLambda(LifecycleOwner lifecycleOwner, ChannelsViewModel channelsViewModel, int i) {
        this.classId = i;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = channelsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                ChannelsViewModel channelsViewModel = this.viewModel;
                // The argument must be a z_2; another type throws ClassCastException.
                z_2 scope = (z_2) obj;
                return ChannelsScreenKt.observeLifecycleRefresh(this.lifecycleOwner, channelsViewModel, scope);
            default:
                ChannelsViewModel channelsViewModel2 = this.viewModel;
                z_2 scope2 = (z_2) obj;
                return TvChannelsScreenKt.registerLifecycleObserver(this.lifecycleOwner, channelsViewModel2, scope2);
        }
    }
}
