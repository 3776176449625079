/*
 * Holds a mutable state and a callback as a no-argument back handler. Kind 0 calls
 * handleWebViewBack and any other kind calls handleWebViewBackInCompose, each receiving the state
 * before the callback.
 */
package com.nornevex.app.ui.main;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateCallbackAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Function0 onClick;

    /**
     * The constructor takes the callback first, but both handlers receive the state first; keep
     * the two orders distinct when adding calls.
     */
    public StateCallbackAction(Function0 onClick, MutableState state, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Object result = MainActivityKt.handleWebViewBack(this.state, this.onClick);
                return result;
            default:
                Object result2 = MainActivityKt.handleWebViewBackInCompose(this.state, this.onClick);
                return result2;
        }
    }
}
