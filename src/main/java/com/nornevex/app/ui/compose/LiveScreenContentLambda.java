/*
 * Captures a LifecycleOwner and a LiveViewModel and passes them, with a z_2 argument, to a
 * lifecycle helper. The helper is LiveScreenKt.observeLifecycle when classId is 0 and
 * TvLiveScreenKt.registerLifecycleObserver for any other value. The helper's return value is
 * returned unchanged.
 */
package com.nornevex.app.ui.compose;

import androidx.lifecycle.LifecycleOwner;

import com.nornevex.app.ui.live.LiveViewModel;
import com.nornevex.app.ui.tv.screen.TvLiveScreenKt;

import kotlin.jvm.functions.Function1;

import y0.z_2;

public final class LiveScreenContentLambda implements Function1 {
    public final int classId;
    public final LifecycleOwner lifecycleOwner;
    public final LiveViewModel viewModel;

    public LiveScreenContentLambda(LifecycleOwner lifecycleOwner, LiveViewModel viewModel, int i) {
        this.classId = i;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                LiveViewModel liveViewModel = this.viewModel;
                // A non-z_2 argument throws ClassCastException here.
                z_2 scope = (z_2) obj;
                return LiveScreenKt.observeLifecycle(this.lifecycleOwner, liveViewModel, scope);
            default:
                LiveViewModel liveViewModel2 = this.viewModel;
                z_2 scope2 = (z_2) obj;
                return TvLiveScreenKt.registerLifecycleObserver(this.lifecycleOwner, liveViewModel2, scope2);
        }
    }
}
