/*
 * Keeps a notice bar's id, label and click handler. On each call it passes them to the notice bar
 * content function, along with the column scope, composer and change flags that Compose supplies.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

public final class ColumnComposableLambda implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final long id;
    public final String label;
    public ColumnComposableLambda(String label, long id, kotlin.jvm.functions.Function0 onClick) {
        this.id = id;
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object columnScope, Object composer, Object changed) {
        // All three arguments arrive as Object and are cast here, so a wrong scope or flag type
        // throws ClassCastException at this point.
        return MainScreenKt.noticeBarContent(this.id, this.label, this.onClick, (ColumnScope) columnScope, (Composer) composer, ((Integer) changed).intValue());
    }
}
