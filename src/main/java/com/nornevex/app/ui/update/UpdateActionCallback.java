/*
 * Turns an UpdateActivity action into a no-argument lambda that calls a static helper on the
 * captured activity.
 */
package com.nornevex.app.ui.update;

import kotlin.jvm.functions.Function0;

public final class UpdateActionCallback implements Function0 {

    // Selects which update action invoke triggers.
    public final int variant;

    public final UpdateActivity activity;

    public UpdateActionCallback(UpdateActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        UpdateActivity activity = this.activity;
        // A value of 0 runs invokeStartDownload; any other value runs invokeOpenWebsite, and an
        // unrecognized variant raises no error.
        switch (variant) {
            case 0:
                return UpdateActivity.invokeStartDownload(activity);
            default:
                return UpdateActivity.invokeOpenWebsite(activity);
        }
    }
}
