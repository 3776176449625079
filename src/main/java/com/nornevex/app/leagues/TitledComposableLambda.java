/*
 * Forwards a label, an index, a click action and a flags int to one of two ranking row
 * composables, adding the Composer and boxed int given at invoke.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.teamprofile.TeamHubSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledComposableLambda implements Function2 {
    public final int kind;
    public final String label;
    public final int index;
    /**
     * Handed to the chosen row unchanged; this class never calls it.
     */
    public final Function0 onClick;
    public final int flags;

    public TitledComposableLambda(
        String label,
        int index,
        Function0 onClick,
        int flags,
        int kind
    ) {
        this.kind = kind;
        this.label = label;
        this.index = index;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kind 0 renders through DetailSheetsKt.renderFifaRankingRow; every other value goes to
        // TeamHubSheetKt.fifaRankingItem with the same arguments.
        switch (this.kind) {
            case 0:
                return DetailSheetsKt.renderFifaRankingRow(
                    this.label,
                    this.index,
                    this.onClick,
                    this.flags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            default:
                return TeamHubSheetKt.fifaRankingItem(
                    this.label,
                    this.index,
                    this.onClick,
                    this.flags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
        }
    }
}
