/*
 * Zero-argument callback that runs PromoGateActivity.handleOpenAction on the held activity when
 * kind is 0, and handleCloseAction for any other kind. It returns that function's result.
 */
package com.nornevex.app.ui.ads;

import kotlin.jvm.functions.Function0;

public final class PromoGateAction implements Function0 {
    public final int kind;
    public final PromoGateActivity activity;

    public PromoGateAction(PromoGateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        final PromoGateActivity activity = this.activity;
        return kind == 0 ? PromoGateActivity.handleOpenAction(activity) : PromoGateActivity.handleCloseAction(activity);
    }
}
