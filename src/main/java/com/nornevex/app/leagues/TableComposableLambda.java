/*
 * Forwards a captured team table and two ints to one of two team table card composables, appending
 * the Composer and boxed int given at invoke.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TableComposableLambda implements Function2 {
    public final int kind;
    public final TeamTable table;
    public final int changed;
    public final int flags;

    public TableComposableLambda(
        TeamTable table,
        int changed,
        int flags,
        int kind
    ) {
        this.kind = kind;
        this.table = table;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kind 0 selects renderTeamTableCard; any other value, negatives included, selects
        // teamTableCard, and both receive changed before flags.
        switch (this.kind) {
            case 0:
                return DetailSheetsKt.renderTeamTableCard(
                    this.table,
                    this.changed,
                    this.flags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            default:
                return DetailSheetsKt.teamTableCard(
                    this.table,
                    this.changed,
                    this.flags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
        }
    }
}
