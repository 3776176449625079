/*
 * Binds an Android View to a status-bar effect callback: invoke casts the scope and, for kind 0,
 * calls the same-package sheet chrome's white status-bar effect, while any other kind calls the
 * one in the ui package.
 */
package com.nornevex.app.teamprofile;

import android.view.View;

import kotlin.jvm.functions.Function1;

import y0.z_2;

public final class SheetViewHandler implements Function1 {
    public final View view;

    public SheetViewHandler(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    /**
     * Declared after the constructor but still assigned there because it is final; its value alone
     * picks the branch.
     */
    public final int kind;

    @Override
    public final Object invoke(Object scope) {
        // Any nonzero kind uses com.nornevex.app.ui.SheetChromeKt, so the scope cast to z_2
        // applies to both.
        switch (this.kind) {
            case 0:
                return SheetChromeKt.sheetWhiteStatusBarEffect$lambda$1(this.view, (z_2) scope);
            default:
                return com.nornevex.app.ui.SheetChromeKt.createWhiteStatusBarEffect$lambda$0(this.view, (z_2) scope);
        }
    }
}
