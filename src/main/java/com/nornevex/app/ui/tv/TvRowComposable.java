/*
 * Holds three two-argument functions that capture nothing but the kind, so one instance per kind
 * can be shared.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TvRowComposable implements Function2 {
    public final int kind;

    public TvRowComposable(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 is not composable: it passes an Integer and a TvRow to channelItemKey.
                // Kinds 1 and 2 emit fixed composable content from ComposableSingletons$TvShellKt.
                return TvModeActivityKt.channelItemKey((Integer) obj, (TvRow) obj2);
            case 1:
                return ComposableSingletons$TvShellKt.iconContent((Composer) obj, (Integer) obj2);
            default:
                return ComposableSingletons$TvShellKt.extraContent((Composer) obj, (Integer) obj2);
        }
    }
}
