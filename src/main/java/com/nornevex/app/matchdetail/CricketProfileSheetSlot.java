/*
 * Holds a profile target and a dismiss callback and, when invoked, draws either the full profile
 * sheet or only its header with them. The Composer and flag word come from the caller at each
 * call. Target, onDismiss and the change mask are fixed at construction.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CricketProfileSheetSlot implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final CricketProfileTarget target;
    public final Function0 onDismiss;
    public final int changed;

    public CricketProfileSheetSlot(CricketProfileTarget target, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        int variant = this.variant;
        // Arguments are cast before branching, so a wrong Composer or a null flag fails the same
        // way in both variants.
        Composer composer = (Composer) rawComposer;
        int intValue = (Integer) rawFlags;
        // Variant 0 renders the whole sheet; any other value renders only the header.
        switch (variant) {
            case 0:
                return CricketProfileSheetsKt.renderProfileSheet(target, onDismiss, changed, composer, intValue);
            default:
                return CricketProfileSheetsKt.renderProfileHeader(target, onDismiss, changed, composer, intValue);
        }
    }
}
