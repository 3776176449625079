/*
 * Carries a fixtures payload with its display options and click callback, and on each composition
 * forwards all seven captured values plus the Composer and change mask to one of three
 * knockout-content functions in LeagueTabsContentKt. Kind 0 calls the replay variant, kind 1 the
 * recompose variant and every other value the restart variant. The argument list is the same in
 * each branch.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Shared fixtures lambda body; {@code kind} selects the composable it calls. */
public final class FixturesPayloadComposable implements Function2 {
    public final int kind;
    public final FixturesPayload payload;
    public final boolean expanded;
    public final int position;
    public final boolean enabled;
    public final Function0 onClick;
    public final int columns;
    public final int rows;

    @Override
    public final Object invoke(Object o1, Object o2) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return LeagueTabsContentKt.knockoutContentReplay(payload, expanded, position, enabled, onClick, columns, this.rows, $composer, $changed);
            }
            case 1: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return LeagueTabsContentKt.knockoutContentRecompose(payload, expanded, position, enabled, onClick, columns, this.rows, $composer, $changed);
            }
            default: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return LeagueTabsContentKt.knockoutContentRestart(payload, expanded, position, enabled, onClick, columns, this.rows, $composer, $changed);
            }
        }
    }

    /**
     * The parameter names differ from the fields: selected is stored as expanded, requestID as
     * position, finished as enabled, onTap as onClick, selection as columns and columnIndex as
     * rows. Values reach the targets in constructor order, so callers must follow that order, not
     * the field names.
     */
    public FixturesPayloadComposable(FixturesPayload data, boolean selected, int requestID, boolean finished, Function0 onTap, int selection, int columnIndex, int kind) {
        this.kind = kind;
        this.payload = data;
        this.expanded = selected;
        this.position = requestID;
        this.enabled = finished;
        this.onClick = onTap;
        this.columns = selection;
        this.rows = columnIndex;
    }
}
