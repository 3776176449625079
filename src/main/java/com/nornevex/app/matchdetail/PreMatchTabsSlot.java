/*
 * Draws either the indicator or the label of a pre-match tab for a boxed index when invoked with a
 * Composer and flag word.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreMatchTabsSlot implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * Boxed index forwarded without unboxing, so a null index reaches the renderer as null.
     */
    public final Integer index;
    public final int changed;

    public PreMatchTabsSlot(Integer index, int changed, int variant) {
        this.variant = variant;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        int variant = this.variant;
        Composer composer = (Composer) rawComposer;
        int intValue = (Integer) rawFlags;
        // Variant 0 draws the indicator; any other value draws the label.
        switch (variant) {
            case 0:
                return PreMatchTabsKt.renderTabIndicator(index, changed, composer, intValue);
            default:
                return PreMatchTabsKt.renderTabLabel(index, changed, composer, intValue);
        }
    }
}
