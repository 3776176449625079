/*
 * Stores one target as Object and runs a no-argument helper on it, chosen by kind. The helpers are
 * applyModelChange on a ChannelsViewModel, createPlayer on a TvPlayerController, navigateBackClick
 * on a TvWebViewActivity, or getProgress on a MutableFloatState.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.MutableFloatState;

import com.nornevex.app.ui.channels.ChannelsViewModel;

import kotlin.jvm.functions.Function0;

public final class TvViewStateGetter implements Function0 {
    public final Object target;
    /**
     * The target's runtime type must match the kind, or the cast in invoke throws
     * ClassCastException.
     */
    public final int kind;

    public TvViewStateGetter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TvModeActivityKt.applyModelChange((ChannelsViewModel) this.target);
            case 1:
                return TvPlayerController.createPlayer((TvPlayerController) this.target);
            case 2:
                return TvWebViewActivity.navigateBackClick((TvWebViewActivity) this.target);
            default:
                return TvWebViewActivity.getProgress((MutableFloatState) this.target);
        }
    }
}
