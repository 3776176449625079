/*
 * Exposes two TvModeActivity composable bodies as Function2 values, forwarding the Composer and
 * the unboxed changed-flags integer.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TvModeActivityContent implements Function2 {
    public final TvModeActivity activity;
    public final int kind;

    public TvModeActivityContent(TvModeActivity tvModeActivity, int i) {
        this.kind = i;
        this.activity = tvModeActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null flags argument would throw NullPointerException while unboxing.
        int intValue = (Integer) obj2;
        int i = this.kind;
        TvModeActivity tvModeActivity = this.activity;
        switch (i) {
            // Kind 0 calls screenContent, and any other kind calls setThemeContent.
            case 0:
                return TvModeActivity.screenContent(tvModeActivity, composer, intValue);
            default:
                return TvModeActivity.setThemeContent(tvModeActivity, composer, intValue);
        }
    }
}
