/*
 * Supplies fixed content for button slots that run in a RowScope. Each kind maps to one body in
 * ComposableSingletons$TvShellKt, and since only the kind is captured, an instance can be reused.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TvShellSlotLambda implements Function3 {
    public final int kind;

    public TvShellSlotLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The flags are unboxed before the scope and Composer are cast, so a null third argument
        // fails with NullPointerException before the other casts run.
        int intValue = ((Integer) obj3).intValue();
        int i = this.kind;
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        switch (i) {
            case 0:
                // Kinds 0 to 3 select the remove-app, OK, join-now and later bodies, and any other
                // value falls to the don't-show body.
                return ComposableSingletons$TvShellKt.removeAppButtonContent(rowScope, composer, intValue);
            case 1:
                return ComposableSingletons$TvShellKt.okButtonContent(rowScope, composer, intValue);
            case 2:
                return ComposableSingletons$TvShellKt.joinNowButtonContent(rowScope, composer, intValue);
            case 3:
                return ComposableSingletons$TvShellKt.laterButtonContent(rowScope, composer, intValue);
            default:
                return ComposableSingletons$TvShellKt.dontShowButtonContent(rowScope, composer, intValue);
        }
    }
}
