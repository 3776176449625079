/*
 * Adapts a three-argument Kotlin function call into one of two sheet-content renderers, passing
 * along a title, a model, flags and a state captured at construction. The caller supplies a
 * ColumnScope, a Composer and a boxed int, which invoke casts and appends after the captured
 * values; kind decides which renderer receives them.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.nornevex.app.teamprofile.TeamHubSheetKt;

import kotlin.jvm.functions.Function3;

public final class ColumnSheetLambda implements Function3 {
    public final int kind;
    public final String title;
    public final x.y_2 model;
    public final int flags;
    /**
     * Typed as read-only State although the constructor accepts a MutableState; both renderers
     * receive the same object.
     */
    public final State state;

    public ColumnSheetLambda(
        String title,
        x.y_2 model,
        int flags,
        MutableState state,
        int kind
    ) {
        this.kind = kind;
        this.title = title;
        this.model = model;
        this.flags = flags;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Kind 0 selects the DetailSheets renderer; every other value, negative ones included,
        // falls to the team hub renderer.
        switch (this.kind) {
            case 0:
                return DetailSheetsKt.fifaRankingSheet(
                    this.title,
                    this.model,
                    this.flags,
                    this.state,
                    (ColumnScope) first,
                    (Composer) second,
                    ((Integer) third).intValue()
                );
            default:
                return TeamHubSheetKt.fifaRankingSheetContent(
                    this.title,
                    this.model,
                    this.flags,
                    this.state,
                    (ColumnScope) first,
                    (Composer) second,
                    ((Integer) third).intValue()
                );
        }
    }
}
