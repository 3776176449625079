/*
 * Captures two strings, a callback and an int, and hands them to one of four composable text
 * screens chosen by kind, with the composer and flags supplied at call time. Kinds 0 to 2 select
 * the text info dialog, the notice promo dialog and the TV text dialog. Any other kind renders the
 * text info screen.
 */
package com.nornevex.app.ui.main;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.info.TextInfoActivityKt;
import com.nornevex.app.ui.tv.screen.TvMoreScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final String content;
    public final String text;
    public final Function0 onRetry;
    /**
     * Passed unchanged as the fourth argument to whichever screen runs; this class never reads it.
     */
    public final int flags;

    public ScreenContentLambda(String content, String text, Function0 onRetry, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.text = text;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                // Every branch casts arg1 to Composer and unboxes arg2, so a null second argument
                // throws NullPointerException.
                Composer composer = (Composer) arg1;
                int composeFlags = (Integer) arg2;
                Object result = MainActivityKt.recomposeTextInfoDialog(content, text, onRetry, flags, composer, composeFlags);
                return result;
            case 1:
                Composer composer2 = (Composer) arg1;
                // The later cases reuse the composeFlags and result variables declared in case 0,
                // because a switch body is one scope; only the assignments repeat.
                composeFlags = (Integer) arg2;
                result = MainActivityKt.recomposeNoticePromoDialog(content, text, onRetry, flags, composer2, composeFlags);
                return result;
            case 2:
                Composer composer3 = (Composer) arg1;
                composeFlags = (Integer) arg2;
                result = TvMoreScreenKt.recomposeTvTextDialog(content, text, onRetry, flags, composer3, composeFlags);
                return result;
            default:
                Composer composer4 = (Composer) arg1;
                composeFlags = (Integer) arg2;
                result = TextInfoActivityKt.invokeTextInfoScreen(content, text, onRetry, flags, composer4, composeFlags);
                return result;
        }
    }
}
