/*
 * Binds two callbacks for a pair of buttons and passes them, with the Composer and Integer flags,
 * to a composable. Kind 0 picks SupportGateActivityKt.supportForceDialogContent; any other kind
 * picks TvShellKt.navigationActionButtons.
 */
package com.nornevex.app.ui.ads;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.tv.TvShellKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationContent implements Function2 {
    public final int kind;
    public final Function0 onBack;
    public final Function0 onNext;

    /**
     * No check on kind: any value other than 0 selects the TvShellKt branch.
     */
    public NavigationContent(Function0 onBack, Function0 onNext, int kind) {
        this.kind = kind;
        this.onBack = onBack;
        this.onNext = onNext;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int __composable_kind = kind;
        switch (__composable_kind) {
            case 0 -> {
                final Composer composer = (Composer) p1;
                int bitmask = (Integer) p2;
                // The cast matches the field's declared type. onBack goes first and onNext second
                // in both branches.
                Function0 callback = (Function0) onBack;
                return SupportGateActivityKt.supportForceDialogContent(callback, onNext, composer, bitmask);
            }
            default -> {
                final Composer composer = (Composer) p1;
                int bitmask = (Integer) p2;
                Function0 callback = (Function0) onBack;
                return TvShellKt.navigationActionButtons(callback, onNext, composer, bitmask);
            }
        }
    }
}
