/*
 * Packs a context and a string into a no-argument Kotlin function that runs one of five actions
 * chosen by kind when invoked, passing both values along and returning whatever that action
 * returns.
 */
package com.nornevex.app.ui.component;

import android.content.Context;

import com.nornevex.app.ui.tv.screen.TvMoreScreenKt;

import kotlin.jvm.functions.Function0;

public final class ContextActionLambda implements Function0 {
    public final int kind;
    public final Context context;
    public final String text;

    public ContextActionLambda(Context context, String text, int kind) {
        this.kind = kind;
        this.context = context;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BlockedRegionDialogKt.openLink(this.context, this.text);
            case 1:
                return TvMoreScreenKt.openAppUpdate(this.context, this.text);
            case 2:
                return TvMoreScreenKt.openFootballScore(this.context, this.text);
            case 3:
                return TvMoreScreenKt.openTelegram(this.context, this.text);
            // Kind 4 and every other unmatched kind, negatives included, open the cricket score
            // handler.
            default:
                return TvMoreScreenKt.openCricketScore(this.context, this.text);
        }
    }
}
