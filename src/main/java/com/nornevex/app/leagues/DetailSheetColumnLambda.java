/*
 * Packages seventeen captured values for the team-profile sheet body into one three-argument
 * function object, so that a Compose column can render that body later. When the column calls
 * invoke with its scope, composer and change flags, every captured value goes unchanged, in field
 * order, to DetailSheetsKt.teamProfileSheetBody. The object holds no state beyond these final
 * fields.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DetailSheetColumnLambda implements Function3 {
    public final boolean enabled;
    public final ProfileVm viewModel;
    public final Function1 onSelect;
    public final State expanded;
    public final int count;
    public final String title;
    public final boolean compact;
    public final String subtitle;
    public final String label;
    public final MutableState dialogOpen;
    public final State errorState;
    public final MutableState selected;
    public final MutableState query;
    public final MutableState sortOrder;
    public final State items;
    public final State loading;
    public final State total;

    /**
     * The constructor takes expanded, errorState, items, loading and total as MutableState but
     * stores them in State fields, so this object only exposes them for reading. dialogOpen,
     * selected, query and sortOrder stay writable.
     */
    public DetailSheetColumnLambda(boolean enabled, ProfileVm viewModel, Function1 onSelect, MutableState expanded, int count, String title, boolean compact, String subtitle, String label, MutableState dialogOpen, MutableState errorState, MutableState selected, MutableState query, MutableState sortOrder, MutableState items, MutableState loading, MutableState total) {
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.expanded = expanded;
        this.count = count;
        this.title = title;
        this.compact = compact;
        this.subtitle = subtitle;
        this.label = label;
        this.dialogOpen = dialogOpen;
        this.errorState = errorState;
        this.selected = selected;
        this.query = query;
        this.sortOrder = sortOrder;
        this.items = items;
        this.loading = loading;
        this.total = total;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The casts fix the call contract: the first argument must be the ColumnScope receiver,
        // the second the Composer and the third the boxed change flags. Any other types throw
        // ClassCastException before the body runs.
        return DetailSheetsKt.teamProfileSheetBody(enabled, viewModel, onSelect, expanded, count, title, compact, subtitle, label, dialogOpen, errorState, selected, query, sortOrder, items, loading, total, (ColumnScope) p1, (Composer) p2, (Integer) p3);
    }
}
