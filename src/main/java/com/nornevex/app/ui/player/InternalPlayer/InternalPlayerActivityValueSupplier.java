/*
 * Adapts twelve InternalPlayerActivity actions to Kotlin's no-argument Function0 so each can be
 * handed to UI code as a callback. The mode set at construction picks one action per instance, and
 * invoke returns whatever the chosen static helper returns, unchanged. Both fields are final, so
 * one instance always fires the same action on the same activity.
 */
package com.nornevex.app.ui.player.InternalPlayer;

import kotlin.jvm.functions.Function0;

public final class InternalPlayerActivityValueSupplier implements Function0 {
    public final int mode;
    public final InternalPlayerActivity activity;

    public InternalPlayerActivityValueSupplier(InternalPlayerActivity internalPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = internalPlayerActivity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return InternalPlayerActivity.runTogglePlayPause(activity);
            case 1:
                return InternalPlayerActivity.runSeekForward(activity);
            case 2:
                return InternalPlayerActivity.runSeekBack(activity);
            case 3:
                return InternalPlayerActivity.runToggleMute(activity);
            case 4:
                return InternalPlayerActivity.runToggleLockFromOverlay(activity);
            case 5:
                return InternalPlayerActivity.runToggleFullscreen(activity);
            case 6:
                return InternalPlayerActivity.runCycleResize(activity);
            case 7:
                return InternalPlayerActivity.runOpenSettings(activity);
            case 8:
                return InternalPlayerActivity.runExitOrFullscreen(activity);
            case 9:
                return InternalPlayerActivity.runOpenCast(activity);
            case 10:
                return InternalPlayerActivity.runPlayerAction(activity);
            // Modes 11 and up, and any negative mode, all land here, so an out-of-range mode
            // toggles the lock from the controls rather than failing.
            default:
                return InternalPlayerActivity.runToggleLockFromControls(activity);
        }
    }
}
