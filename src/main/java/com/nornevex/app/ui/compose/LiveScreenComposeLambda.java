/*
 * Captures a LiveViewModel and two ints, and renders a live screen when invoked with a Composer
 * and an Integer. classId, the last constructor argument, selects LiveScreenKt.liveScreen for 0
 * and TvLiveScreenKt.drawTvLiveScreen for any other value. Both targets receive the view model and
 * the two ints in constructor order.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.live.LiveViewModel;
import com.nornevex.app.ui.tv.screen.TvLiveScreenKt;

import kotlin.jvm.functions.Function2;

public final class LiveScreenComposeLambda implements Function2 {
    public final int classId;
    public final int firstFlags;
    public final int secondFlags;
    public final LiveViewModel viewModel;

    public LiveScreenComposeLambda(LiveViewModel liveViewModel, int i, int i2, int i3) {
        // Taken from the last parameter, after the two ints that are forwarded.
        this.classId = i3;
        this.viewModel = liveViewModel;
        this.firstFlags = i;
        this.secondFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return LiveScreenKt.liveScreen(this.viewModel, this.firstFlags, this.secondFlags, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TvLiveScreenKt.drawTvLiveScreen(this.viewModel, this.firstFlags, this.secondFlags, composer2, intValue2);
        }
    }
}
