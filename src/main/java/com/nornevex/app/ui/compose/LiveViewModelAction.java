/*
 * Turns a LiveViewModel into a no-argument action that calls LiveScreenKt.liveScreenActions when
 * classId is 0 and LiveScreenKt.liveScreenSection for any other value, returning Unit on both
 * paths.
 */
package com.nornevex.app.ui.compose;

import com.nornevex.app.ui.live.LiveViewModel;

import kotlin.jvm.functions.Function0;

public final class LiveViewModelAction implements Function0 {
    public final int classId;
    public final LiveViewModel viewModel;

    public LiveViewModelAction(LiveViewModel liveViewModel, int i) {
        this.classId = i;
        this.viewModel = liveViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                LiveViewModel liveVm = this.viewModel;
                LiveScreenKt.liveScreenActions(liveVm);
                return kotlin.Unit.INSTANCE;
            default:
                LiveViewModel liveVm2 = this.viewModel;
                LiveScreenKt.liveScreenSection(liveVm2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
