/*
 * Draws one of two icon composables for a captured long value: iconBadge for kind 0 and iconCircle
 * for any other kind, along with the Composer and changed flags.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TvShellLongContent implements Function2 {
    /**
     * Stored as a primitive long and passed to both helpers without boxing.
     */
    public final long value;
    public final int kind;

    public TvShellLongContent(long j, int i) {
        this.kind = i;
        this.value = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int i = this.kind;
        long j = this.value;
        switch (i) {
            case 0:
                return TvShellKt.iconBadge(j, composer, intValue);
            default:
                return TvShellKt.iconCircle(j, composer, intValue);
        }
    }
}
