/*
 * Captures a string, a modifier, a callback and two ints, and replays them into one of two
 * composable functions when called with a composer and flags. The constructor used fixes the kind.
 * The one taking the modifier before the callback yields kind 0, which calls emptyState. The one
 * taking the callback first yields kind 1, which calls noticeBarWithAction.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleActionLambda implements Function2 {
    public final int kind;
    public final String s;
    public final Modifier modifier;
    /**
     * Holds the retry callback for kind 0 and the open-live callback for kind 1; both end up in
     * the same argument slot of the target call.
     */
    public final Function0 onRetry;
    public final int flags;
    public final int changed;

    public TitleActionLambda(String s, Modifier modifier, Function0 onRetry, int flags, int changed) {
        this.kind = 0;
        this.s = s;
        this.modifier = modifier;
        this.onRetry = onRetry;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * The two constructors differ only in the order of the Modifier and Function0 parameters, so
     * overload resolution on that order alone decides the kind.
     */
    public TitleActionLambda(String s, Function0 onOpenLive, Modifier modifier, int flags, int changed) {
        this.kind = 1;
        this.s = s;
        this.onRetry = onOpenLive;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) arg1;
                int composeFlags = (Integer) arg2;
                Object result = LiveScreenKt.emptyState(s, modifier, onRetry, flags, changed, composer, composeFlags);
                return result;
            default:
                Composer composer2 = (Composer) arg1;
                int composeFlags2 = (Integer) arg2;
                Object result2 = MainScreenKt.noticeBarWithAction(s, modifier, onRetry, flags, changed, composer2, composeFlags2);
                return result2;
        }
    }
}
