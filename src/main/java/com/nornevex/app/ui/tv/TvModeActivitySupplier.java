package com.nornevex.app.ui.tv;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 2 map to the quality dialog, the cast notice and picture-in-picture. Any other value
 * finishes the activity, so an unexpected kind closes the screen.
 */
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
            case 0:
                return TvModeActivity.requestQualityDialog(tvModeActivity);
            case 1:
                return TvModeActivity.showCastNotice(tvModeActivity);
            case 2:
                return TvModeActivity.enterPipMode(tvModeActivity);
            default:
                return TvModeActivity.finishActivity(tvModeActivity);
        }
    }
}
