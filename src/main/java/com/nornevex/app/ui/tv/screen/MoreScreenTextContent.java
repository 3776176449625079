/*
 * Wraps a string as a two-argument Compose content lambda that takes a composer and a change
 * bitmask, and renders the string with one of three text composables chosen by variant.
 */
package com.nornevex.app.ui.tv.screen;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.info.TextInfoActivityKt;

import kotlin.jvm.functions.Function2;

public final class MoreScreenTextContent implements Function2 {

    // Selects which text composable invoke renders.
    public final int variant;

    public final String text;

    public MoreScreenTextContent(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        String text = this.text;
        // Values 0 and 1 use the More screen's dialogTitle and dialogContent; any other value
        // falls back to invokeTitleText from TextInfoActivityKt.
        switch (variant) {
            case 0:
                return TvMoreScreenKt.dialogTitle(text, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return TvMoreScreenKt.dialogContent(text, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TextInfoActivityKt.invokeTitleText(text, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
