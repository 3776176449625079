/*
 * Provides two three-argument composable slots. Kind 0 draws channelOverlay for a captured TvRow
 * inside an AnimatedVisibilityScope, and other kinds draw buttonLabel from a captured String
 * inside a RowScope.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TvRowAnimatedContent implements Function3 {
    /**
     * Typed as Object so both variants can share one field. It must be a TvRow for kind 0 and a
     * String otherwise, or the cast throws.
     */
    public final Object target;
    public final int kind;

    public TvRowAnimatedContent(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return TvModeActivityKt.channelOverlay((TvRow) this.target, (AnimatedVisibilityScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return TvShellKt.buttonLabel((String) this.target, (RowScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
