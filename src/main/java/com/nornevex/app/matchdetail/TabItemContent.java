/*
 * Supplies item content for a lazy list or a column. Variant 0 is a pre-match tab item that uses
 * its selection state; any other value is the body of a cricket profile sheet that uses its view
 * model. The two stored objects and the scope are cast at call time to the types the variant
 * needs.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

public final class TabItemContent implements Function3 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Object primary;
    public final Object secondary;

    /**
     * The caller chooses the variant, and primary and secondary must match it: a tab and a mutable
     * state for 0, a profile target and a view model otherwise.
     */
    public TabItemContent(int variant, Object primary, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        // Variant 0 expects a LazyItemScope; every other value expects a ColumnScope, and a
        // mismatched scope fails at the cast.
        switch (variant) {
            case 0:
                return PreMatchTabsKt.renderTabItem((PreMatchTab) primary, (MutableState) secondary,
                        (LazyItemScope) scope, (Composer) composer, (Integer) flags);
            default:
                return CricketProfileSheetsKt.renderProfileSheetBody((CricketProfileTarget) primary,
                        (CricketProfileVm) secondary, (ColumnScope) scope, (Composer) composer, (Integer) flags);
        }
    }
}
