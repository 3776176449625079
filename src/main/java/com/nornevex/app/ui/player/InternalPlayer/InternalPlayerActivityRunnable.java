/*
 * Wraps one of three InternalPlayerActivity static actions as a Runnable, picking it by the mode
 * fixed at construction, so one class can stand in for three different Runnables bound to the same
 * activity.
 */
package com.nornevex.app.ui.player.InternalPlayer;

public final class InternalPlayerActivityRunnable implements Runnable {
    public final int mode;
    public final InternalPlayerActivity activity;

    public InternalPlayerActivityRunnable(InternalPlayerActivity internalPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = internalPlayerActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                InternalPlayerActivity.runHandleStreamFailure(activity);
                return;
            case 1:
                InternalPlayerActivity.runHideControls(activity);
                return;
            // Any mode other than 0 or 1, including negative ones, falls through to clearing the
            // gesture overlay.
            default:
                InternalPlayerActivity.runClearGestureOverlay(activity);
                return;
        }
    }
}
