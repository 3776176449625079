/*
 * Binds an Intent and an index to one of two LiveMatchPanelKt composables, which runs later when
 * Compose passes a Composer and a changed mask. Variant 0 routes to liveMatchPanelScope and every
 * other variant routes to liveMatchPanelUpdate. Both receive the same stored Intent and index.
 */
package com.nornevex.app.matchdetail;

import android.content.Intent;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IntentSlotLambda implements Function2 {
    public final Intent intent;
    public final int index;
    public final int variant;

    public IntentSlotLambda(Intent intent, int index, int variant) {
        this.variant = variant;
        this.intent = intent;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Intent intent = this.intent;
        switch (this.variant) {
            case 0:
                return LiveMatchPanelKt.liveMatchPanelScope(intent, index, (Composer) composerArg, (Integer) changedArg);
            default:
                return LiveMatchPanelKt.liveMatchPanelUpdate(intent, index, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
