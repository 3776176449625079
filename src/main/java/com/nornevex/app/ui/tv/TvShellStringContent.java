/*
 * Renders a captured String through one of five TvShellKt text composables chosen by kind,
 * forwarding the Composer and changed flags unchanged.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TvShellStringContent implements Function2 {
    public final int kind;
    public final String text;

    public TvShellStringContent(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Kinds 0 and 2 call the title helpers, kinds 1 and 3 call the linkified helpers, and
        // anything from 4 up calls subtitleText.
        switch (this.kind) {
            case 0:
                return TvShellKt.actionRequiredTitle(this.text, composer, intValue);
            case 1:
                return TvShellKt.linkifiedText(this.text, composer, intValue);
            case 2:
                return TvShellKt.noticeTitle(this.text, composer, intValue);
            case 3:
                return TvShellKt.linkifiedNotice(this.text, composer, intValue);
            default:
                return TvShellKt.subtitleText(this.text, composer, intValue);
        }
    }
}
