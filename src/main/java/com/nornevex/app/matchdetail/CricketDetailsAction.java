/*
 * Captures a Function1 and an index as a no-argument function that calls invokeTabSelection with
 * the index first and the callback second.
 */
package com.nornevex.app.matchdetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CricketDetailsAction implements Function0 {
    public final Function1 callback;
    public final int index;

    public CricketDetailsAction(Function1 function1, int index) {
        this.callback = function1;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 function1 = this.callback;
        return CricketDetailsCardKt.invokeTabSelection(this.index, function1);
    }
}
