/*
 * Renders a list with a boolean and an int through one of three composables picked by kind: two
 * detail-sheet list functions or the pre-match goal-scorer lines.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.matchdetail.PreMatchPanelKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** Shared list lambda body; {@code kind} selects the composable it calls. */
public final class PreMatchListComposable implements Function2 {
    /**
     * 0 calls compactListSection, 1 calls compactListRows, and any other value calls
     * restartGoalScorerLines.
     */
    public final int kind;
    public final List items;
    public final boolean compact;
    public final int index;

    @Override
    public final Object invoke(Object o1, Object o2) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return DetailSheetsKt.compactListSection(items, compact, index, $composer, $changed);
            }
            case 1: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return DetailSheetsKt.compactListRows(items, compact, index, $composer, $changed);
            }
            default: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return PreMatchPanelKt.restartGoalScorerLines(items, compact, index, $composer, $changed);
            }
        }
    }

    /**
     * showClose is stored as compact and teamIndex as index; each target receives them in that
     * order after the list.
     */
    public PreMatchListComposable(List items, boolean showClose, int teamIndex, int kind) {
        this.kind = kind;
        this.items = items;
        this.compact = showClose;
        this.index = teamIndex;
    }
}
