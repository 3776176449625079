/*
 * Carries a tab list and a position into one of two TvShellKt focus helpers. Kind 0 receives
 * FocusProperties and passes them to setFocusOrder. Other kinds receive an r1.h_2 and pass it to
 * focusRequesterAt.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.ui.focus.FocusProperties;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TvShellFocusCallback implements Function1 {
    public final List tabs;
    /**
     * Forwarded with the list as given, with no range check at this point.
     */
    public final int index;
    public final int kind;

    public TvShellFocusCallback(List list, int i, int i2) {
        this.kind = i2;
        this.tabs = list;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        int i2 = this.index;
        List list = this.tabs;
        switch (i) {
            case 0:
                FocusProperties focusProperties = (FocusProperties) obj;
                return TvShellKt.setFocusOrder(list, i2, focusProperties);
            default:
                r1.h_2 target = (r1.h_2) obj;
                return TvShellKt.focusRequesterAt(list, i2, target);
        }
    }
}
