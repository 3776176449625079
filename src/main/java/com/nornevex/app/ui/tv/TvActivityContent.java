/*
 * Supplies TvActivity's two composable bodies as Function2 values that take a Composer and the
 * Compose changed-flags integer. Kind 0 calls renderRoot and every other kind calls renderContent,
 * with both arguments forwarded unchanged.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TvActivityContent implements Function2 {
    public final TvActivity activity;
    public final int kind;

    public TvActivityContent(TvActivity tvActivity, int i) {
        this.kind = i;
        this.activity = tvActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing the Integer throws NullPointerException on null, so the caller must always
        // supply the flags.
        int intValue = (Integer) obj2;
        int i = this.kind;
        TvActivity tvActivity = this.activity;
        switch (i) {
            case 0:
                return TvActivity.renderRoot(tvActivity, composer, intValue);
            default:
                return TvActivity.renderContent(tvActivity, composer, intValue);
        }
    }
}
