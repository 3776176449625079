/*
 * Zero-argument callback that calls one of five static SupportGateActivity actions on the held
 * activity, chosen by kind, and returns that action's result.
 */
package com.nornevex.app.ui.ads;

import kotlin.jvm.functions.Function0;

public final class SupportGateAction implements Function0 {
    public final int kind;
    public final SupportGateActivity activity;

    public SupportGateAction(SupportGateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 runs openAppAction, 1 retryAction, 2 laterAction and 3 refreshAction. Every other
        // value, negatives included, runs closeAction, so kinds 4 and 99 behave the same.
        switch (kind) {
            case 0 -> {
                final SupportGateActivity $receiver = activity;
                return SupportGateActivity.openAppAction($receiver);
            }
            case 1 -> {
                final SupportGateActivity $receiver = activity;
                return SupportGateActivity.retryAction($receiver);
            }
            case 2 -> {
                final SupportGateActivity $receiver = activity;
                return SupportGateActivity.laterAction($receiver);
            }
            case 3 -> {
                final SupportGateActivity $receiver = activity;
                return SupportGateActivity.refreshAction($receiver);
            }
            default -> {
                final SupportGateActivity $receiver = activity;
                return SupportGateActivity.closeAction($receiver);
            }
        }
    }
}
