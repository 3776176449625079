/*
 * Wraps four TvModeActivity actions as argument-free Function0 callbacks. Each one runs its
 * instance method for the side effect and returns Unit.
 */
package com.nornevex.app.ui.tv;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TvModeActivitySupplier implements Function0 {
    public final TvModeActivity activity;
    public final int kind;

    public TvModeActivitySupplier(TvModeActivity tvModeActivity, int i) {
        this.kind = i;
        this.activity = tvModeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TvModeActivity tvModeActivity = this.activity;
        switch (this.kind) {
            // Kind 0 calls requestQualityDialog, 1 calls showCastNotice and 2 calls enterPipMode.
            case 0:
                tvModeActivity.requestQualityDialog();
                return Unit.INSTANCE;
            case 1:
                tvModeActivity.showCastNotice();
                return Unit.INSTANCE;
            case 2:
                tvModeActivity.enterPipMode();
                return Unit.INSTANCE;
            default:
                // Every kind above 2 calls finish, so an unexpected code closes the activity
                // instead of failing.
                tvModeActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
