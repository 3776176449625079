/*
 * Captures one State and, when invoked with a scope, a Composer and an Integer change mask, passes
 * it to one of five composables chosen by variant. The type p1 must have depends on the branch: a
 * RowScope, a ColumnScope or a LazyItemScope.
 */
package com.nornevex.app.auth;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.nornevex.app.ui.maintenance.MaintenanceActivityKt;
import com.nornevex.app.ui.search.SearchActivityKt;

import kotlin.jvm.functions.Function3;

/** Scoped composable lambda capturing one State; the variant selects the composable to call. */
public final class StateScopedDispatch implements Function3 {
    public final int variant;
    public final State state;

    /**
     * Nothing checks the variant, so any value outside 0 to 3 is accepted.
     */
    public StateScopedDispatch(State state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Variant 0 needs a RowScope, 1 a ColumnScope, and 2, 3 and every other value a
        // LazyItemScope; the wrong scope throws ClassCastException.
        switch (variant) {
            case 0:
                return SignInBottomSheetKt.signInSheetRow(state, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                return MaintenanceActivityKt.maintenanceColumn(state, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 2:
                return SearchActivityKt.searchResultsItem(state, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 3:
                return SearchActivityKt.searchSuggestionsItem(state, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            default:
                return SearchActivityKt.searchMessageItem(state, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
