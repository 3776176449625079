/*
 * Routes an activity result back into SplashActivity by picking one of two static handlers with
 * the kind code fixed at construction. Because both result paths share this one class, each
 * registration must pass its own kind.
 */
package com.nornevex.app.ui.splash;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SplashResultHandler implements ActivityResultCallback {
    public final SplashActivity activity;
    /**
     * 0 selects onSupportGateResult, and every other value, not only 1, falls through to
     * onPromoGateResult.
     */
    public final int kind;

    public SplashResultHandler(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                // The result object is cast to ActivityResult, so a launcher whose contract yields
                // another type would throw ClassCastException here.
                SplashActivity.onSupportGateResult(splashActivity, (ActivityResult) obj);
                return;
            default:
                SplashActivity.onPromoGateResult(splashActivity, (ActivityResult) obj);
                return;
        }
    }
}
