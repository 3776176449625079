/*
 * Holds a string, a long value, flags and defaults, and when called with a Composer and a changed
 * integer, forwards them to restartNoStreamPlaceholder.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreMatchPanelContent implements Function2 {
    public final String text;
    public final long value;
    public final int flags;
    public final int defaults;

    /**
     * The constructor takes the ints first and the text last, but the call passes text, value,
     * flags and defaults in that order.
     */
    public PreMatchPanelContent(int flags, int defaults, long value, String text) {
        this.text = text;
        this.value = value;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        return PreMatchPanelKt.restartNoStreamPlaceholder(this.text, this.value, this.flags, this.defaults, composer, intValue);
    }
}
