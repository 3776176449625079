/*
 * Adapts two one-argument TvActivity handlers to Function1. Kind 0 passes a String to
 * uninstallPackage, and any other kind passes a TvTab to selectTab.
 */
package com.nornevex.app.ui.tv;

import kotlin.jvm.functions.Function1;

public final class TvActivityCallback implements Function1 {
    public final TvActivity activity;
    public final int kind;

    public TvActivityCallback(TvActivity tvActivity, int i) {
        this.kind = i;
        this.activity = tvActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TvActivity tvActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The argument must match the kind's expected type, so a TvTab given to kind 0 or
                // a String given to another kind throws ClassCastException.
                return TvActivity.uninstallPackage(tvActivity, (String) obj);
            default:
                return TvActivity.selectTab(tvActivity, (TvTab) obj);
        }
    }
}
